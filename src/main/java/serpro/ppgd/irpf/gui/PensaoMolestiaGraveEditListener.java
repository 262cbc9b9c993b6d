package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends edit events on the panel to PainelEdicaoItemPensaoMolestiaGrave.botaoOkActionPerformed, passing the
 * triggering event along unchanged.
 */
final class PensaoMolestiaGraveEditListener implements ActionListener
{
    PensaoMolestiaGraveEditListener(PainelEdicaoItemPensaoMolestiaGrave painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemPensaoMolestiaGrave.botaoOkActionPerformed(painel, evt);
    }

    private PainelEdicaoItemPensaoMolestiaGrave painel;
}
