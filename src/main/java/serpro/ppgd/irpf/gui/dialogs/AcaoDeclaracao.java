package serpro.ppgd.irpf.gui.dialogs;

import classes.AppAction;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Grava uma declaração que está em memória (AbrirDeclaracaoTarefa) e a abre na janela principal;
 * usada ao criar uma declaração de espólio ou de saída.
 */
public final class AcaoDeclaracao extends AppAction {

	private static final long serialVersionUID = 1L;

	private final DeclaracaoIRPF declaracao;

	public AcaoDeclaracao(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	@Override
	public final void executarAcao(ActionEvent evento) {
		// The write task is started first and the open request follows. The open goes by the
		// declaration's identifier, not the in-memory object.
		ProcessoSwing.executa(new AbrirDeclaracaoTarefa(this, declaracao));
		AppWindowController.abreDeclaracaoAsync(declaracao.getIdentificadorDeclaracao(), true);
	}

	@Override
	public final boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
