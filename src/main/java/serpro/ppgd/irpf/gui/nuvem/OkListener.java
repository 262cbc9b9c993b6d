package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em OK ao painel de criação da palavra-chave, que copia as palavras-chave digitadas para o modelo antes da ação de criar.
 */
final class OkListener implements ActionListener {

	private final PainelCriarPalavraChave painel;

	OkListener(PainelCriarPalavraChave painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes the event on unchanged; it must run before the create action so that the action
		// receives the keywords.
		painel.botaoConfirmarActionPerformed(e);
	}
}
