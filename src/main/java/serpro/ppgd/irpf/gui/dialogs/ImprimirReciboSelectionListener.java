/*
 * Keeps the receipt panel's botaoImprimir enabled exactly while tabela has at least one selected
 * row, re-checking the count on every selection change. An empty selection therefore always
 * disables printing.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ImprimirReciboSelectionListener implements ListSelectionListener {
    
    private PainelImprimirRecibo panel;
    
    ImprimirReciboSelectionListener(PainelImprimirRecibo panel) {
        super();

        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {

        Object selecionadas = panel.tabela.getSelectedRowCount();
        if (((Integer)selecionadas).intValue() > 0) {
            panel.botaoImprimir.setEnabled(true);
        } else {
            panel.botaoImprimir.setEnabled(false);
        }

    }
}
