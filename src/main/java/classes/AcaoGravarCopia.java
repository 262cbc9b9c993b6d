package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarCopiaSeguranca;

/**
 * Grava cópias de segurança de declarações numa pasta escolhida pelo usuário, pelo
 * PainelGravarCopiaSeguranca. A declaração aberta é gravada antes, para a cópia sair atual.
 */
public final class AcaoGravarCopia extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Saving comes first so the copies hold the latest edits. A failed save skips the
			// panel.
			AppWindowController.salvaDeclaracaoAtual();
			Alertas.exibirPainel(new PainelGravarCopiaSeguranca(), true, "Gravar Cópia de Segurança", false);
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}
}
