package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime a declaração (par de impressão de AcaoPdfDeclaracao): com uma declaração aberta, escolhe
 * as fichas a imprimir; sem declaração aberta, escolhe antes a declaração.
 */
public final class AcaoImprimirDeclaracao extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			String titulo = "IRPF " + ConstantesGlobais.EXERCICIO + " Imprimir Declaração";
			// The save and the closing property apply only on this branch.
			if (AppWindowController.temDeclaracaoAberta()) {
				// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
				// declaração é fechada depois da impressão.
				boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
						.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
				// O relatório é gerado a partir da declaração gravada.
				AppWindowController.salvaDeclaracaoAtual();
				// The panel is tied to the open declaration through its identifier.
				PainelSelecaoTipoImpressaoNova painel = new PainelSelecaoTipoImpressaoNova(
						AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao());
				Alertas.exibirPainel(painel, true, titulo, false);
				if (!painel.isCancelado() && fechar) {
					AppWindowController.fechaDeclaracao();
				}
			} else {
				// With no declaration open, nothing is saved, and the declaration chosen in this
				// panel is never closed here.
				Alertas.exibirPainel(new PainelImprimirDeclaracao(), true, titulo, false);
			}
		} catch (Exception erro) {
			// Errors from saving or from either panel end up here and leave any open declaration
			// open.
			AppWindowController.tratarErro(erro);
		}
	}
}
