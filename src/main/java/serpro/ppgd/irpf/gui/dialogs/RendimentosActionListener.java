/*
 * Forwards action events to botaoPrincipalActionPerformed of the
 * PainelImprimirRendimentosRecebidosPF it was built with. The double-click listener calls the same
 * handler, but with a null event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RendimentosActionListener implements ActionListener {

    private PainelImprimirRendimentosRecebidosPF panel;
    
    RendimentosActionListener(PainelImprimirRendimentosRecebidosPF panel) {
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
