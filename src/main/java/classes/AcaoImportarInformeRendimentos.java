/*
 * Reads and imports an income statement with ImportadorInformeRendimentos, unless the current
 * screen is the income or the health-plan assisted-declaration preview; after that, the
 * declaration now open, if there is one, is passed to CacheNI.importarNIs.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos;

public final class AcaoImportarInformeRendimentos extends AppAction {
	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent _acaoEvento) {
		final ImportadorInformeRendimentos importador = new ImportadorInformeRendimentos();

		final Navegador painelAtual = AppWindowController.getPainelAtual();
		// A null current panel counts as not a preview, so the import also runs when no screen is
		// shown.
		if (painelAtual == null
				|| (!painelAtual.getClass().getName()
						.equals(PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos.class.getName())
						&& !painelAtual
								.getClass().getName()
								.equals(PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude.class.getName()))) {
			importador.importar(importador.lerConteudo());
		}
		// This cache update runs even when the import was skipped, using whichever declaration is
		// open.
		final DeclaracaoIRPF pessoaFisica = AppWindowController.getDeclaracaoAtual();
		if (pessoaFisica != null) {
			CacheNI.getInstancia().importarNIs(pessoaFisica, false);
		}
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
