/*
 * Treats a double click on declarationTable as pressing OK. It calls okButtonActionPerformed only
 * while at least one row is selected.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImprimirDeclaracaoRowDoubleClickListener extends MouseAdapter {

    private PainelImprimirDeclaracao panel;
    
    ImprimirDeclaracaoRowDoubleClickListener(PainelImprimirDeclaracao panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(final MouseEvent event) {
        if(event.getClickCount() == 2 && this.panel.declarationTable.getSelectedRowCount() > 0) {
            // The OK handler receives null here instead of an event, so this path gives it no
            // event source.
            PainelImprimirDeclaracao.okButtonActionPerformed(this.panel, null);
        }
    }
}
