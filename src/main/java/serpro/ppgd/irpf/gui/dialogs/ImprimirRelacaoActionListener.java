/*
 * Forwards action events to botaoPrincipalActionPerformed on the PainelImprimirRelacaoDeclaracoes
 * given at construction. That is the same panel whose table DeclaracoesRelacaoRowComparator sorts.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirRelacaoActionListener implements ActionListener {
    private PainelImprimirRelacaoDeclaracoes panel;
    
    ImprimirRelacaoActionListener(PainelImprimirRelacaoDeclaracoes panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.panel.botaoPrincipalActionPerformed(event);
    }
}
