package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirInformeRendimentos;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime o Informe de Rendimentos de uma declaração, escolhida no PainelImprimirInformeRendimentos.
 */
public final class AcaoImprimirInformeRendimentos extends AppAction {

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
			PainelImprimirInformeRendimentos painel = new PainelImprimirInformeRendimentos();
			Alertas.exibirPainel(painel, true, "Imprimir Informe de Rendimentos", false);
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
