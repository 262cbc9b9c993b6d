/*
 * Shows the shared PainelNovidades instance in a dialog titled by PainelNovidades.getTitle().
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelNovidades;

public final class AcaoNovidades extends AppAction {
	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent e) {
		PainelNovidades painel = PainelNovidades.getInstance();
		PainelNovidades.getInstance();
		// Unlike the other dialogs in these actions, this one is given an explicit size of 630 by
		// 550.
		Alertas.exibirPainel(painel, true, PainelNovidades.getTitle(), false, 630, 550);
	}
	
	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return false;
	}
}
