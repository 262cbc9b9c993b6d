package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em Cancelar ao painel de criação da palavra-chave, que interrompe as buscas do captcha e se fecha.
 */
final class CancelListener implements ActionListener {

	private final PainelCriarPalavraChave painel;

	CancelListener(PainelCriarPalavraChave painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes the event on unchanged; cancelling and closing happen in the panel.
		painel.botaoCancelarActionPerformed(e);
	}
}
