/*
 * Forwards action events to botaoOkActionPerformed on the PainelInformaRegimeTributacao given at
 * construction, passing the event unchanged and keeping no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegimeTributacaoActionListener implements ActionListener {
    
    private PainelInformaRegimeTributacao panel;
    
    RegimeTributacaoActionListener(PainelInformaRegimeTributacao painelInformaRegimeTributacao) {
        super();

        this.panel = painelInformaRegimeTributacao;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.botaoOkActionPerformed(e);
    }
}
