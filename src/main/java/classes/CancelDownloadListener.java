package classes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * O botão Cancelar do painel de download da atualização: interrompe a transferência.
 */
final class CancelDownloadListener implements ActionListener {

	private final UpdateDownloadProgress progresso;

	CancelDownloadListener(AcaoVerificarAtualizacoes acao, UpdateDownloadProgress progresso) {
		this.progresso = progresso;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// An ActionListener on a button runs on the Swing event thread, so cancel is requested
		// from there.
		progresso.cancel();
	}
}
