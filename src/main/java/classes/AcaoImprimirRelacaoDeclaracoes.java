package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime a relação das declarações gravadas (par de impressão de AcaoPdfRelacao).
 */
public final class AcaoImprimirRelacaoDeclaracoes extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			// No save happens before this dialog.
			PainelImprimirRelacaoDeclaracoes painel = new PainelImprimirRelacaoDeclaracoes();
			Alertas.exibirPainel(painel, true, "Imprimir Relação de Declarações", false);
			// Closing needs both a confirmed dialog and the property set to "true".
			if (!painel.isCancelado() && fechar) {
				AppWindowController.fechaDeclaracao();
			}
		} catch (Exception erro) {
			// Any exception goes to the central handler and leaves the declaration open.
			AppWindowController.tratarErro(erro);
		}
	}
}
