/*
 * Forwards action events to the static botaoOkActionPerformed of PainelSelecaoTipoImpressaoNova,
 * passing the panel held since construction along with the event, so the handler acts on that
 * panel instance.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelecaoTipoImpressaoActionListener implements ActionListener {
    
    private PainelSelecaoTipoImpressaoNova panel;
    
    SelecaoTipoImpressaoActionListener(PainelSelecaoTipoImpressaoNova painel) {
        super();
        
        this.panel = painel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        PainelSelecaoTipoImpressaoNova.botaoOkActionPerformed(this.panel, e);
    }
}
