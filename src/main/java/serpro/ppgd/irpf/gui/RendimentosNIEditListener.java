package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit events on the panel to PainelEdicaoItemRendimentosNI.botaoOkActionPerformed, passing the
 * triggering event along unchanged.
 */
final class RendimentosNIEditListener implements ActionListener
{
    RendimentosNIEditListener(PainelEdicaoItemRendimentosNI painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemRendimentosNI.botaoOkActionPerformed(painel, evt);
    }

    private PainelEdicaoItemRendimentosNI painel;
}
