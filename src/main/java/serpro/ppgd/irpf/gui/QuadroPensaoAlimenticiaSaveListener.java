package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends save events on the panel to PainelEdicaoItemQuadroPensaoAlimenticia.botaoOkActionPerformed, passing
 * the triggering event along unchanged.
 */
final class QuadroPensaoAlimenticiaSaveListener implements ActionListener
{
    QuadroPensaoAlimenticiaSaveListener(PainelEdicaoItemQuadroPensaoAlimenticia painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemQuadroPensaoAlimenticia.botaoOkActionPerformed(painel, evt);
    }

    private PainelEdicaoItemQuadroPensaoAlimenticia painel;
}
