/*
 * Keeps the panel's botaoAbrir enabled exactly while its table has one or more selected rows,
 * rechecked on every selection change, so clearing the selection disables it again.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OuvinteSelecaoAbrirDeclaracao implements ListSelectionListener
{

	private PainelAbrirDeclaracao painel;

	OuvinteSelecaoAbrirDeclaracao(PainelAbrirDeclaracao painel)
	{
		this.painel = painel;
	}

	@Override
	public final void valueChanged(ListSelectionEvent ev)
	{
		if (painel.tabela.getSelectedRowCount() > 0)
		{
			painel.botaoAbrir.setEnabled(true);
		}
		else
		{
			painel.botaoAbrir.setEnabled(false);
		}
	}

}
