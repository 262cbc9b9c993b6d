/*
 * Enables botaoOk while tabelaDeclaracoes has at least one selected row and disables it when the
 * selection becomes empty. As a result, OK needs a selection just as the double-click path does.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RendimentosSelectionListener implements ListSelectionListener {

    private PainelImprimirRendimentosRecebidosPF panel;

    RendimentosSelectionListener(PainelImprimirRendimentosRecebidosPF panel) {
        super();
        
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) { if (this.panel.tabelaDeclaracoes.getSelectedRowCount() > 0)
            this.panel.botaoOk.setEnabled(true);
        else
            this.panel.botaoOk.setEnabled(false); }
}
