/*
 * Writes each declaration selected in the transmitted-declarations panel's table into a chosen
 * folder, with a progress dialog and a closing message. gravar maps the selected view rows to
 * model rows, then calls the panel's gravaDeclaracao once per row with the destination path.
 * notificaFechamento at the start pairs with notificaDesativacao in the finally block, which runs
 * even when a write throws.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.ProgressoDialogos;
import classes.Progresso;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;

final class GravadorCopias
{

	private PainelGravarCopiaDeclaracaoTransmitida painelTransmitida;
	private File arquivoDestino;

	public GravadorCopias(PainelGravarCopiaDeclaracaoTransmitida painelTransmitida, File arquivo_destino)
	{
		super();
		this.painelTransmitida = painelTransmitida;
		arquivoDestino = null;
		this.arquivoDestino = arquivo_destino;
	}

	public final void gravar()
	{
		int[] selecao;

		AppWindowController.notificaFechamento();
		selecao = new int[painelTransmitida.tabela.getSelectedRows().length];
		for (int i = 0; i < selecao.length; i++)
			selecao[i] = ((TableRowSorter) painelTransmitida.tabela.getRowSorter()).convertRowIndexToModel(painelTransmitida.tabela.getSelectedRows()[i]);
		Progresso progresso = ProgressoDialogos.criaProgresso(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), selecao.length, false, 500, "Gravando");
		try
		{
			if (selecao.length > 0)
			{
				String arquivo_destino = arquivoDestino.getPath();
				boolean gravo_declaracao = false;
				for (int i = 0; i < selecao.length; i++)
				{
					// The first pass only sets the text; later passes also move the bar to i + 1,
					// so the third of five shows 3.
					if (i == 0)
					{
						progresso.defineMensagem("Gravando " + (i + 1) + " de " + selecao.length);
					}
					else
					{
						progresso.atualiza("Gravando " + (i + 1) + " de " + selecao.length, i + 1);
					}
					if (arquivo_destino != "")
					{
						painelTransmitida.gravaDeclaracao(selecao[i], arquivo_destino);
						gravo_declaracao = true;
					}
				}
				if (gravo_declaracao)
					JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Gravação concluída com sucesso.", "Informação",
							JOptionPane.INFORMATION_MESSAGE);
				else
					JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Gravação cancelada pelo usuário.", "Informação",
							JOptionPane.INFORMATION_MESSAGE);
			}
		}
		finally
		{
			progresso.atualiza("Concluído", selecao.length);
			AppWindowController.notificaDesativacao();
		}
		return;
	}

}
