package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel-button events on the panel to PainelEdicaoItemOutrosRendimentos.access$200, passing
 * the event along unchanged.
 */
final class OutrosRendimentosCancelListener implements ActionListener
{
    OutrosRendimentosCancelListener(PainelEdicaoItemOutrosRendimentos painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemOutrosRendimentos.access$200(painel, evt);
    }

    private PainelEdicaoItemOutrosRendimentos painel;
}
