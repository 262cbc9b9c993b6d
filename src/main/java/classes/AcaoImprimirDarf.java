package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime o Darf do IRPF com código de barras (par de impressão de AcaoPdfDarf).
 */
public final class AcaoImprimirDarf extends AppAction {

	private static final long serialVersionUID = 1L;

	/**
	 * The closing property is read before the save and the dialog, and the saved declaration stays
	 * on disk even if the user cancels.
	 */
	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			// O documento é gerado a partir da declaração gravada.
			AppWindowController.salvaDeclaracaoAtual();
			PainelImprimirDARFCodigoBarras painel = new PainelImprimirDARFCodigoBarras();
			Alertas.exibirPainel(painel, true, "Imprimir Darf do IRPF", false);
			// A cancelled dialog keeps the declaration open whatever the property says.
			if (!painel.isCancelado() && fechar) {
				AppWindowController.fechaDeclaracao();
			}
		} catch (Exception erro) {
			// Any exception, including one from the save, goes to the central handler and leaves
			// the declaration open.
			AppWindowController.tratarErro(erro);
		}
	}

	/**
	 * This action is disabled in the beta version.
	 */
	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
