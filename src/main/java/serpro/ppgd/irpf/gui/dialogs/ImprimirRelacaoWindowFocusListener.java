/*
 * Brings a window back to the front the first time it loses focus, and after that leaves the
 * window alone. Gaining focus has no effect.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class ImprimirRelacaoWindowFocusListener implements WindowFocusListener {

    /**
     * Starts as true and becomes false after the first focus loss is handled. It is never reset,
     * so later focus losses are ignored.
     */
    private boolean pendingFocusReturn;
    
    ImprimirRelacaoWindowFocusListener(PainelImprimirRelacaoDeclaracoes panel) {
        super();
        
        this.pendingFocusReturn = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void windowLostFocus(WindowEvent e) { if (this.pendingFocusReturn) {
            e.getWindow().toFront();
            this.pendingFocusReturn = false;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void windowGainedFocus(WindowEvent e) {
        /* NO OP */
    }
}
