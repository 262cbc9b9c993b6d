package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit events on the panel to PainelEdicaoItemTransferenciaPatrimonial.botaoOkActionPerformed, passing
 * the triggering event along unchanged.
 */
final class TransferenciaPatrimonialEditListener implements ActionListener
{
    TransferenciaPatrimonialEditListener(PainelEdicaoItemTransferenciaPatrimonial painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemTransferenciaPatrimonial.botaoOkActionPerformed(painel, evt);
    }

    private PainelEdicaoItemTransferenciaPatrimonial painel;
}
