package classes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.FileOpener;

/**
 * Ação de se dirigir ao site da Receita Federal
 * 
 */
public final class OpenSiteAction extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(final ActionEvent evento) {

		try {
			// The address comes from ExercicioUtil. Opening failures show the generic site error.
			FileOpener.abrir(ExercicioUtil.getEnderecoSite());
		} catch (IOException e1) {
			Alertas.exibirErro("site_receita_inacessivel");
		}

	}
	
	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		// Returns true, unlike AcaoNovidades.
		return true;
	}

}
