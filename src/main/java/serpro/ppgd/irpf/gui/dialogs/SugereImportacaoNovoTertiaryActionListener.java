/*
 * Forwards action events to botaoTerciarioActionPerformed of the PainelSugereImportacaoNovo it was
 * built with, passing the event through unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoNovoTertiaryActionListener implements ActionListener {

    private PainelSugereImportacaoNovo panel;
    
    SugereImportacaoNovoTertiaryActionListener(PainelSugereImportacaoNovo panel) {
        super();
        
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) { this.panel.botaoTerciarioActionPerformed(e); }
}
