package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit events on the panel to PainelEdicaoItemTransferenciaPatrimonial.access$100, passing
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
        PainelEdicaoItemTransferenciaPatrimonial.access$100(painel, evt);
    }

    private PainelEdicaoItemTransferenciaPatrimonial painel;
}
