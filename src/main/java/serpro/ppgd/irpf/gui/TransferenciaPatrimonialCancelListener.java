package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemTransferenciaPatrimonial.access$200, passing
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
        PainelEdicaoItemTransferenciaPatrimonial.access$200(painel, evt);
    }

    private PainelEdicaoItemTransferenciaPatrimonial painel;
}
