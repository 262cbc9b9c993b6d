package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em Ouvir ao painel de criação da palavra-chave, que toca o áudio do captcha.
 */
final class PlayCaptchaAudioListener implements ActionListener {

	/**
	 * The panel that owns the Ouvir button; this listener only forwards the event to it.
	 */
	private final PainelCriarPalavraChave painel;

	PlayCaptchaAudioListener(PainelCriarPalavraChave painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		painel.botaoOuvirActionPerformed(e);
	}
}
