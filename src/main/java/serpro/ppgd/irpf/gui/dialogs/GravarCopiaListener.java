package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Classe que implementa o método actionPerformed quando pressionado um botão
 */
final class GravarCopiaListener implements ActionListener {

    /**
     * Forwards the button press to the panel's OK handler.
     */
    private PainelGravarCopiaDeclaracaoTransmitida painel;

    GravarCopiaListener(PainelGravarCopiaDeclaracaoTransmitida painel) {
        this.painel = painel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        painel.buttonOKActionPerformed(e);
    }
}
