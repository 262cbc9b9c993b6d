/*
 * Forwards clicks on its button to the static okButtonActionPerformed, passing along the
 * PainelImprimirDeclaracao stored at construction and the unchanged event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirDeclaracaoButtonListener implements ActionListener {
    
    private PainelImprimirDeclaracao panel;
    
    ImprimirDeclaracaoButtonListener(PainelImprimirDeclaracao panel) {
        super();

        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        PainelImprimirDeclaracao.okButtonActionPerformed(this.panel, event);
    }
}
