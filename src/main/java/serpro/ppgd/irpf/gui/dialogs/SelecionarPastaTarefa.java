/*
 * Runs as a Tarefa that asks the user for a single folder through a directories-only chooser with
 * no accept-all filter. On approval it stores that folder's absolute path in the panel and then
 * refreshes the panel's list; run returns null in every case.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileChooserSelectionMode;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.gui.AppWindowController;

final class SelecionarPastaTarefa extends Tarefa {

	private PainelGravarCopiaDeclaracaoTransmitida painel;

	SelecionarPastaTarefa(PainelGravarCopiaDeclaracaoTransmitida painel) {
		this.painel = painel;
	}

	public final Object run() {
		FileChooser janelaAbrir = FileChooserFactory.getInstance().createFileChooser();
		janelaAbrir.setDialogTitle("Gravação de Cópia de Segurança");
		janelaAbrir.setApproveButtonText("Selecionar");
		janelaAbrir.setApproveButtonToolTipText("Selecionar pasta de declarações gravadas");
		janelaAbrir.setMultiSelectionEnabled(false);
		janelaAbrir.setAcceptAllFileFilterUsed(false);
		janelaAbrir.setFileSelectionMode(FileChooserSelectionMode.DIRECTORIES_ONLY);
		FileChooserResponse acao = janelaAbrir.showOpenDialog(AppWindowController.getMainWindow());
		// caminhoPasta is assigned before atualizaLista is called; cancelling or closing the
		// dialog skips both and leaves the panel unchanged.
		if (acao == FileChooserResponse.APPROVE_OPTION) {
			painel.caminhoPasta = janelaAbrir.getSelectedFile().getAbsolutePath();
			painel.atualizaLista();
		}
		return null;
	}
}
