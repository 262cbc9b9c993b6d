/*
 * Forwards action events to the static cancelButtonActionPerformed of PainelImprimirDeclaracao,
 * passing the panel given at construction along with the original event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirDeclaracaoOtherButtonListener implements ActionListener {
    private PainelImprimirDeclaracao panel;
    
    ImprimirDeclaracaoOtherButtonListener(PainelImprimirDeclaracao panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        PainelImprimirDeclaracao.cancelButtonActionPerformed(this.panel, event);
    }
}
