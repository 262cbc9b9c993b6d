package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemQuadroPensaoAlimenticia.botaoCancelarActionPerformed, passing
 * the triggering event along unchanged.
 */
final class QuadroPensaoAlimenticiaCancelListener implements ActionListener
{
    QuadroPensaoAlimenticiaCancelListener(PainelEdicaoItemQuadroPensaoAlimenticia painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemQuadroPensaoAlimenticia.botaoCancelarActionPerformed(painel, evt);
    }

    private PainelEdicaoItemQuadroPensaoAlimenticia painel;
}
