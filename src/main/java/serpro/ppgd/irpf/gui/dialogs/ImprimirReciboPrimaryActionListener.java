/*
 * Forwards action events to botaoPrincipalActionPerformed on the receipt panel. This is the same
 * handler the table double-click listener calls with a null event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirReciboPrimaryActionListener implements ActionListener {
    
    private PainelImprimirRecibo panel;
    
    ImprimirReciboPrimaryActionListener(PainelImprimirRecibo panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.botaoPrincipalActionPerformed(event);
    }
}
