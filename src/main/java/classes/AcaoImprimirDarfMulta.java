package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime o Darf da multa por atraso na entrega da declaração (par de impressão de
 * AcaoPdfDarfMulta).
 */
public final class AcaoImprimirDarfMulta extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			// Unlike AcaoImprimirDarf, the declaration is not saved before this dialog opens.
			PainelImprimirDARFMaed painel = new PainelImprimirDARFMaed();
			Alertas.exibirPainel(painel, true, "Imprimir Darf de Multa por Atraso na Entrega", false);
			// The declaration is closed only after a dialog that was not cancelled, with the
			// property set to "true".
			if (!painel.isCancelado() && fechar) {
				AppWindowController.fechaDeclaracao();
			}
		} catch (Exception erro) {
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
