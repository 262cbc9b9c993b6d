/*
 * Runs the deletion as a chain of checks: a cancelled panel or an empty selection ends quietly,
 * and only a confirmed "ConfirmaExcluirItens2" prompt reaches excluiDeclaracoes; any exception
 * goes to AppWindowController.tratarErro.
 */
package classes;

import java.awt.event.ActionEvent;
import java.util.List;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelExcluirDeclaracao;

/**
 * Exclui declarações gravadas: o usuário as escolhe no PainelExcluirDeclaracao e, confirmada a
 * exclusão, AppWindowController.excluiDeclaracoes as apaga. A declaração aberta é fechada antes.
 */
public final class AcaoExcluirDeclaracao extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			PainelExcluirDeclaracao painel = new PainelExcluirDeclaracao();
			Alertas.exibirPainel(painel, true, "Excluir Declarações", false);
			if (painel.isCancelado()) {
				return;
			}
			List<IdentificadorDeclaracao> selecionadas = painel.getDeclaracoesSelecionadas();
			// The empty selection is tested first, so the user is never asked to confirm deleting
			// nothing.
			if (!selecionadas.isEmpty()
					&& Alertas.confirmar("ConfirmaExcluirItens2", new String[] { "declaração(ões)" })) {
				AppWindowController.excluiDeclaracoes(selecionadas);
			}
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	@Override
	public final boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
