/*
 * Forwards action events to botaoSecundarioActionPerformed of the PainelSugereImportacao given at
 * construction, passing the original event without change.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoSecondaryActionListener implements ActionListener {

    private PainelSugereImportacao panel;
    
    SugereImportacaoSecondaryActionListener(PainelSugereImportacao panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.panel.botaoSecundarioActionPerformed(e);
    }
}
