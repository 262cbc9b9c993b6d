/*
 * Keeps the step panel's botaoAvancar enabled exactly while its table has one or more selected
 * rows, rechecked on every selection change, so clearing the selection disables advancing again.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OuvinteSelecaoCopiaSegurancaPasso2 implements ListSelectionListener
{

	private PainelGravarCopiaSegurancaPasso2 passo;

	OuvinteSelecaoCopiaSegurancaPasso2(PainelGravarCopiaSegurancaPasso2 passo)
	{
		this.passo = passo;
	}

	@Override
	public final void valueChanged(ListSelectionEvent ev)
	{
		if (passo.tabela.getSelectedRowCount() > 0)
		{
			passo.botaoAvancar.setEnabled(true);
		}
		else
		{
			passo.botaoAvancar.setEnabled(false);
		}
	}

}
