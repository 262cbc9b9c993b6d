package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfECA;

/**
 * Base das ações do Darf das doações ao ECA feitas diretamente na declaração: exibe o
 * PainelImprimirDarfECA com o título dado pela subclasse. Com doacaoNaDeclaracao ligado o painel
 * abre no modo de salvar (PDF); desligado, no de impressão.
 */
public class ActionWithTitle extends AppAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Subclasses set these two fields; the defaults give print mode with the ECA title.
	 */
	protected boolean doacaoNaDeclaracao = false;
	protected String titulo = "Darf - Doações Diretamente na Declaração - ECA";

	@Override
	public void executarAcao(ActionEvent evento) {
		try {
			// O Darf é gerado a partir da declaração gravada, por isso ela é gravada antes.
			AppWindowController.salvaDeclaracaoAtual();
			// Modal and not resizable, so this returns only after the dialog is closed.
			Alertas.exibirPainel(new PainelImprimirDarfECA(doacaoNaDeclaracao), true, titulo, false);
		} catch (Exception erro) {
			AppWindowController.tratarErro(erro);
		}
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		// This action is always disabled in the beta version.
		return true;
	}
}
