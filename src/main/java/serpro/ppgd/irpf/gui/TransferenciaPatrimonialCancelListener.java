package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemTransferenciaPatrimonial.botaoCancelarActionPerformed, passing
 * the triggering event along unchanged.
 */
final class TransferenciaPatrimonialCancelListener implements ActionListener
{
    TransferenciaPatrimonialCancelListener(PainelEdicaoItemTransferenciaPatrimonial painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemTransferenciaPatrimonial.botaoCancelarActionPerformed(painel, evt);
    }

    private PainelEdicaoItemTransferenciaPatrimonial painel;
}
