package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em Atualizar ao painel de criação da palavra-chave, que busca um novo captcha.
 */
final class ReloadCaptchaListener implements ActionListener {

	private final PainelCriarPalavraChave painel;

	ReloadCaptchaListener(PainelCriarPalavraChave painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is forwarded unchanged; the panel fetches the new captcha and shows it.
		painel.botaoAtualizarActionPerformed(e);
	}
}
