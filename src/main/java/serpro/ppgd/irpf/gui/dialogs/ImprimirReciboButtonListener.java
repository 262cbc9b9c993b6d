/*
 * Routes action events from its button to outroBotaoActionPerformed on the PainelImprimirRecibo
 * given at construction, passing the event through unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirReciboButtonListener implements ActionListener {

    private PainelImprimirRecibo panel;
    
    ImprimirReciboButtonListener(PainelImprimirRecibo panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.outroBotaoActionPerformed(event);
    }
}
