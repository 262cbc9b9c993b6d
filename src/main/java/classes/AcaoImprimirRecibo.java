package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Imprime o recibo de entrega de uma declaração transmitida (par de impressão de AcaoPdfRecibo).
 */
public final class AcaoImprimirRecibo extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			// Com a propriedade "aplicacao.impressao.fechar.declaracao" igual a "true", a
			// declaração é fechada depois da impressão.
			boolean fechar = Boolean.valueOf(FabricaUtilitarios.getProperties()
					.getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
			// No save happens before this dialog, unlike the Darf and informe print actions.
			PainelImprimirRecibo painel = new PainelImprimirRecibo();
			Alertas.exibirPainel(painel, true, "Imprimir Recibo", false);
			// Closing needs both a confirmed dialog and the property set to "true".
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
