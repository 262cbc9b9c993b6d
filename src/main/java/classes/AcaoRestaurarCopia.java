package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelRestaurarCopiaSeguranca;

/**
 * Restaura uma cópia de segurança como declaração gravada, pelo PainelRestaurarCopiaSeguranca.
 * A declaração aberta é fechada antes, porque a cópia pode substituí-la.
 */
public final class AcaoRestaurarCopia extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Whether the user restores a copy or cancels, the listeners below are refreshed.
			Alertas.exibirPainel(new PainelRestaurarCopiaSeguranca(), true, "Restaurar Cópia de Segurança", false);
			// A lista de declarações gravadas (tela inicial) passa a mostrar a restaurada.
			AppWindowController.atualizaListeners();
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	/**
	 * An open demonstrativo must be closed before this action runs.
	 */
	@Override
	public final boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
