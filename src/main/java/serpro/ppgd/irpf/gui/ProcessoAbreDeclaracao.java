/*
 * Opens a saved declaration, given by its identifier, as a task whose run hands the work to
 * AppWindowController.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Tarefa que abre a declaração gravada do identificador (AppWindowController.abreDeclaracaoAsync).
 */
final class ProcessoAbreDeclaracao extends Tarefa {

	private final IdentificadorDeclaracao declaracao;

	ProcessoAbreDeclaracao(IdentificadorDeclaracao declaracao) {
		this.declaracao = declaracao;
	}

	public final Object run() {
		// The task gives no result; the controller call does all the work.
		AppWindowController.abreDeclaracaoDoArquivo(declaracao);
		return null;
	}
}
