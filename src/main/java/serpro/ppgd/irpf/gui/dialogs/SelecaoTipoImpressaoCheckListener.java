/*
 * Acts on events from its control only while radioPartesDeclaracao is selected, and in that case
 * queues a SelecaoTipoImpressaoDeferredRunnable. The panel field is package-visible because that
 * runnable reads it through this listener.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class SelecaoTipoImpressaoCheckListener implements ActionListener {
    
    PainelSelecaoTipoImpressaoNova panel;

    SelecaoTipoImpressaoCheckListener(PainelSelecaoTipoImpressaoNova panel) {
        super();

        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     * 
     * <p>Só age quando
     * {@link PainelSelecaoTipoImpressaoNova#radioPartesDeclaracao} está
     * selecionado</p>
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        if (this.panel.radioPartesDeclaracao.isSelected()) {
            
            // invokeLater runs the update on the event thread after the current event has
            // finished, rather than during it.
            SwingUtilities.invokeLater(new SelecaoTipoImpressaoDeferredRunnable(this));
        }
    }
}
