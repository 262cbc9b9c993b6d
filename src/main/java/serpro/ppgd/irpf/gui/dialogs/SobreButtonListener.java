/*
 * Forwards action events to jButton1ActionPerformed on the PainelSobre given at construction, with
 * the event passed unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SobreButtonListener implements ActionListener {
    
    private PainelSobre panel;
    
    SobreButtonListener(PainelSobre painelSobre) {
        super();
        
        this.panel = painelSobre;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.jButton1ActionPerformed(event);
    }
}
