/*
 * Passes action events straight to botaoSecundarioActionPerformed on the PainelImprimirRecibo
 * given at construction, keeping the original event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirReciboSecondaryActionListener implements ActionListener {
    
    private PainelImprimirRecibo panel;
    
    ImprimirReciboSecondaryActionListener(PainelImprimirRecibo panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.botaoSecundarioActionPerformed(event);
    }
}
