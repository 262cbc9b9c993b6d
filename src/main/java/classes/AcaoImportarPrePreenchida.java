package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Importa declarações pré-preenchidas: o usuário escolhe os arquivos (PrepreenchidaFileFilter) e a
 * ImportPrepreenchidaTask importa cada um com o ImportadorPrepreenchida, mostrando o resultado.
 */
public final class AcaoImportarPrePreenchida extends AppAction {

	private static final long serialVersionUID = 1L;

	@Override
	public final void executarAcao(ActionEvent evento) {
		try {
			ImportadorPrepreenchida importador = new ImportadorPrepreenchida();
			FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
			seletor.setDialogTitle("Importar Declaração Pré-Preenchida " + ConstantesGlobais.EXERCICIO);
			seletor.setApproveButtonText("Importar");
			seletor.setAcceptAllFileFilterUsed(false);
			// The filter and the task share one importer instance.
			seletor.setFileFilter(new PrepreenchidaFileFilter(importador));
			// Several files can be chosen at once.
			seletor.setMultiSelectionEnabled(true);
			FileChooserResponse resposta = seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
			// A tarefa só importa quando a resposta é APPROVE_OPTION.
			ProcessoSwing.executa(new ImportPrepreenchidaTask(importador, resposta, seletor, DemonstrativeKind.AJUSTE));
			// A lista de declarações gravadas (tela inicial) passa a mostrar as importadas.
			AppWindowController.atualizaListeners();
		} catch (Exception erro) {
			// Any failure, including one while building the chooser or filter, goes to central
			// handling.
			AppWindowController.tratarErro(erro);
		}
	}

	@Override
	public final boolean isFecharDemonstrativoExigido() {
		// A importação pode substituir a declaração do mesmo CPF, que não pode estar aberta.
		return true;
	}
}
