/*
 * Forwards action events to the static botaoCancelarActionPerformed of
 * PainelSelecaoTipoImpressaoNova, passing the panel given at construction along with the event and
 * doing nothing else.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelecaoTipoImpressaoSecondaryActionListener implements ActionListener {
    
    private PainelSelecaoTipoImpressaoNova panel;
    
    SelecaoTipoImpressaoSecondaryActionListener(PainelSelecaoTipoImpressaoNova panel) {
        super();
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        PainelSelecaoTipoImpressaoNova.botaoCancelarActionPerformed(this.panel, e);
    }
}
