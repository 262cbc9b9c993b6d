/*
 * Runs as a Tarefa that opens a save dialog limited to a single directory and, if the user
 * approves, hands that folder and the panel to a new GravadorCopias to write the selected
 * declarations. The table selection is read inside gravar, not here, and run returns null whether
 * or not anything was written.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileChooserSelectionMode;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;

final class TarefaGravarCopia extends Tarefa
{

	private PainelGravarCopiaDeclaracaoTransmitida painel;

	TarefaGravarCopia(PainelGravarCopiaDeclaracaoTransmitida painel)
	{
		this.painel = painel;
	}

	public final Object run()
	{
		FileChooser janelaAbrir = FileChooserFactory.getInstance().createFileChooser();

		janelaAbrir.setDialogTitle("Gravação de Cópia de Segurança");
		janelaAbrir.setApproveButtonText("Gravar");
		janelaAbrir.setApproveButtonToolTipText("Gravar Cópia de Segurança");
		janelaAbrir.setMultiSelectionEnabled(false);
		janelaAbrir.setAcceptAllFileFilterUsed(false);
		janelaAbrir.setFileSelectionMode(FileChooserSelectionMode.DIRECTORIES_ONLY);

		FileChooserResponse acao = janelaAbrir.showSaveDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
		
		if (acao == FileChooserResponse.APPROVE_OPTION)
		{
			GravadorCopias gravador = new GravadorCopias(painel,janelaAbrir.getSelectedFile());
			gravador.gravar();
		}
		return null;
	}
}
