/*
 * Forwards action events to botaoPrincipalActionPerformed of the PainelSugereImportacao it was
 * built with, passing the event unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoActionListener implements ActionListener {
    private PainelSugereImportacao panel;
    
    SugereImportacaoActionListener(PainelSugereImportacao panel) {
        super();
        
        this.panel = panel;
    }    

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.panel.botaoPrincipalActionPerformed(e);
    }
}
