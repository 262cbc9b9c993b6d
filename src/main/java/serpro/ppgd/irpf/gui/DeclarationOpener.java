package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Abre a declaração escolhida num link da tela de boas-vindas; um arquivo corrompido vai ao
 * tratamento de erros do controlador, que oferece restaurar a cópia de segurança.
 */
final class DeclarationOpener {

	/**
	 * Static helpers only; this class is never instantiated.
	 */
	private DeclarationOpener() {
	}

	static void open(IdentificadorDeclaracao id, boolean exibe) {
		// A null id is ignored.
		if (id != null) {
			AppWindowController.abreDeclaracaoAsync(id, exibe);
		}
	}

	static void handleInvalidHash(HashInvalidoException erro) {
		AppWindowController.tratarErro(erro);
	}
}
