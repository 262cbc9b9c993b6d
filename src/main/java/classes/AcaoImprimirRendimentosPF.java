package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRendimentosRecebidosPF;

/**
 * Imprime o demonstrativo mensal dos Rendimentos Recebidos de Pessoa Física de uma declaração,
 * escolhida no PainelImprimirRendimentosRecebidosPF.
 */
public final class AcaoImprimirRendimentosPF extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// O relatório é gerado a partir da declaração gravada.
			AppWindowController.salvaDeclaracaoAtual();
			// This action never reads the closing property and never closes the declaration.
			Alertas.exibirPainel(new PainelImprimirRendimentosRecebidosPF(), true,
					"Imprimir Rendimentos Recebidos de PF", false);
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
