package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel-button events on the panel to PainelEdicaoItemOutrosRendimentos.botaoCancelarActionPerformed, passing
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
        PainelEdicaoItemOutrosRendimentos.botaoCancelarActionPerformed(painel, evt);
    }

    private PainelEdicaoItemOutrosRendimentos painel;
}
