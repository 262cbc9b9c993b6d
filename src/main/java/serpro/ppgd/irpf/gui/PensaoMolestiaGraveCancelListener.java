package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends cancel events on the panel to PainelEdicaoItemPensaoMolestiaGrave.botaoCancelarActionPerformed, passing the
 * triggering event along unchanged.
 */
final class PensaoMolestiaGraveCancelListener implements ActionListener
{
    PensaoMolestiaGraveCancelListener(PainelEdicaoItemPensaoMolestiaGrave painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemPensaoMolestiaGrave.botaoCancelarActionPerformed(painel, evt);
    }

    private PainelEdicaoItemPensaoMolestiaGrave painel;
}
