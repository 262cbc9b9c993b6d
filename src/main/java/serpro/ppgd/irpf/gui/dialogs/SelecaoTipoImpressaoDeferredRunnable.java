/*
 * Runs later on the event thread. It puts the listener's panel into print mode 1, enables the
 * panel's frames through habilitarQuadrosDoPainel, and then enables botaoOk.
 */
package serpro.ppgd.irpf.gui.dialogs;

final class SelecaoTipoImpressaoDeferredRunnable implements Runnable {
    
    private SelecaoTipoImpressaoCheckListener listener;

    SelecaoTipoImpressaoDeferredRunnable(SelecaoTipoImpressaoCheckListener listener) {
        super();
        
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        this.listener.panel.setModoImpressao(1);
        PainelSelecaoTipoImpressaoNova.habilitarQuadrosDoPainel(this.listener.panel, true);
        this.listener.panel.botaoOk.setEnabled(true);
    }
}
