/*
 * Treats a double click on tabelaDeclaracoes as pressing the panel's primary button. It calls
 * botaoPrincipalActionPerformed with a null event, and only while at least one row is selected.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RendimentosDoubleClickListener extends MouseAdapter {

    private PainelImprimirRendimentosRecebidosPF panel;

    RendimentosDoubleClickListener(PainelImprimirRendimentosRecebidosPF panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(final MouseEvent e) {
    	if(e.getClickCount() == 2 && this.panel.tabelaDeclaracoes.getSelectedRowCount() > 0) {
        	this.panel.botaoPrincipalActionPerformed(null);
        }
    }
}
