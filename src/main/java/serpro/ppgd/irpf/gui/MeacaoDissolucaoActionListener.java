package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the panel's action events to PainelEdicaoItemMeacaoDissolucao.botaoActionPerformed, along with the
 * event that triggered them.
 */
final class MeacaoDissolucaoActionListener implements ActionListener
{
    MeacaoDissolucaoActionListener(PainelEdicaoItemMeacaoDissolucao painel)
    {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        PainelEdicaoItemMeacaoDissolucao.botaoActionPerformed(painel, evt);
    }

    private PainelEdicaoItemMeacaoDissolucao painel;
}
