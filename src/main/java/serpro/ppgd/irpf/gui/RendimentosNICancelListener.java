package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemRendimentosNI.botaoCancelarActionPerformed, passing the
 * triggering event along unchanged.
 */
final class RendimentosNICancelListener implements ActionListener
{
    RendimentosNICancelListener(PainelEdicaoItemRendimentosNI painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemRendimentosNI.botaoCancelarActionPerformed(painel, evt);
    }

    private PainelEdicaoItemRendimentosNI painel;
}
