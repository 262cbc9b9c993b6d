/*
 * Makes a double click on the receipt table act like the primary button by calling
 * botaoPrincipalActionPerformed with a null event, but only while at least one row of tabela is
 * selected.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImprimirReciboDoubleClickListener extends MouseAdapter {

    private PainelImprimirRecibo panel;
    
    ImprimirReciboDoubleClickListener(PainelImprimirRecibo panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(final MouseEvent event) {
        if (event.getClickCount() == 2) {
            if (this.panel.tabela.getSelectedRowCount() > 0) {
                this.panel.botaoPrincipalActionPerformed(null);
            }
        }
    }
}
