package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;

/**
 * Apoio dos testes dos serviços (on-line, entrega): a declaração dada passa a ser a aberta no
 * programa, sem a janela principal, como as ações a encontram (AppWindowController).
 */
public final class DeclaracaoAbertaTeste {

	private DeclaracaoAbertaTeste() {
	}

	public static void abrir(DeclaracaoIRPF declaracao) {
		// The facade and the controller must both point to the same declaration, since the actions
		// read it from AppWindowController.
		IRPFFacade.abreDeclaracao(declaracao);
		AppWindowController.declaracaoAtual = declaracao;
	}

	public static void fechar() {
		// Only the controller is cleared; the facade keeps the declaration open.
		AppWindowController.declaracaoAtual = null;
	}
}
