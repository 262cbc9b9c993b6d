package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime a Comunicação à Fonte Pagadora de Saída Definitiva do País (par de impressão de
 * AcaoPdfComunicacaoSaida).
 */
public final class AcaoImprimirComunicacaoSaida extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			PainelImprimirComunicacaoSaida painel = new PainelImprimirComunicacaoSaida();
			Alertas.exibirPainel(painel, true, "Impressão da Comunicação à Fonte Pagadora de Saída do País", false);
			// A cancelled print keeps the declaration open, whatever the property says.
			if (!painel.isCancelado() && fechar) {
				AppWindowController.fechaDeclaracao();
			}
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	@Override
	public final boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
