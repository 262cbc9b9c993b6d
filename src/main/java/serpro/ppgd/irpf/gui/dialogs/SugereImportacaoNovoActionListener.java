/*
 * Forwards action events to botaoPrincipalActionPerformed on the PainelSugereImportacaoNovo given
 * at construction. Its secondary and tertiary handlers are reached through the other listeners
 * built on the same panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoNovoActionListener implements ActionListener {

    private PainelSugereImportacaoNovo panel;
    
    SugereImportacaoNovoActionListener(PainelSugereImportacaoNovo panel) {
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
