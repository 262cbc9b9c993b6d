/*
 * Opens a declaration already held in memory as a task, handing the object to AppWindowController.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Tarefa que abre uma declaração já em memória (AppWindowController.abreDeclaracaoSwing).
 */
final class ProcessoAbreDeclaracaoIRPF extends Tarefa {

	private final DeclaracaoIRPF declaracao;

	ProcessoAbreDeclaracaoIRPF(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	public final Object run() {
		// The task gives no result; the controller call does all the work.
		AppWindowController.abreDeclaracaoEmMemoria(declaracao);
		return null;
	}
}
