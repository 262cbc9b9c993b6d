package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit-button events on the panel to PainelEdicaoItemOutrosRendimentos.botaoOkActionPerformed, passing
 * the event along unchanged.
 */
final class OutrosRendimentosEditListener implements ActionListener
{
    OutrosRendimentosEditListener(PainelEdicaoItemOutrosRendimentos painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemOutrosRendimentos.botaoOkActionPerformed(painel, evt);
    }

    private PainelEdicaoItemOutrosRendimentos painel;
}
