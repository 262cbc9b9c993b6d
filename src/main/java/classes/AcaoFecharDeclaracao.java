package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Fecha a declaração aberta. A exigência de fechar o demonstrativo pede a confirmação, grava e
 * fecha; o corpo só completa o fechamento se ela ainda estiver aberta.
 */
public final class AcaoFecharDeclaracao extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		AppWindowController.fechaDeclaracao();
	}

	/**
	 * Must stay true, because closing relies on that step to ask, save and close first.
	 */
	@Override
	public final boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
