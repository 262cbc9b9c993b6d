package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirInformePlanoSaude;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime o Informe de Plano de Saúde de uma declaração, escolhida no PainelImprimirInformePlanoSaude.
 */
public final class AcaoImprimirInformePlanoSaude extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			// O documento é gerado a partir da declaração gravada.
			AppWindowController.salvaDeclaracaoAtual();
			// The declaration is saved first, so the panel works from the stored data even if the
			// user then cancels.
			PainelImprimirInformePlanoSaude painel = new PainelImprimirInformePlanoSaude();
			Alertas.exibirPainel(painel, true, "Imprimir Informe de Plano de Saúde", false);
			// A cancel keeps the declaration open even when the property is "true".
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
