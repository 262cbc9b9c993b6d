/*
 * Forwards action events to botaoSecundarioActionPerformed on the PainelImprimirRelacaoDeclaracoes
 * given at construction, passing the event unchanged and doing nothing before or after the call.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImprimirRelacaoSecondaryActionListener implements ActionListener {
    private PainelImprimirRelacaoDeclaracoes panel;
    
    ImprimirRelacaoSecondaryActionListener(PainelImprimirRelacaoDeclaracoes panel) {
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
