/*
 * An action listener whose handler does nothing, so attaching it has no effect on the
 * PainelSugereImportacaoNovo it receives.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SugereImportacaoNovoNoOpListener implements ActionListener {

    private PainelSugereImportacaoNovo panel;
    
    SugereImportacaoNovoNoOpListener(PainelSugereImportacaoNovo panel) {
        super();
        
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {}
}
