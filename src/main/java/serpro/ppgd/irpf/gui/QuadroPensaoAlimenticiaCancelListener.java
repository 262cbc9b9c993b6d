package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemQuadroPensaoAlimenticia.access$100, passing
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
        PainelEdicaoItemQuadroPensaoAlimenticia.access$100(painel, evt);
    }

    private PainelEdicaoItemQuadroPensaoAlimenticia painel;
}
