/*
 * Enables the panel's botaoOk whenever its table has at least one selected row and disables it
 * otherwise, rechecked on every selection change.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OuvinteSelecaoImprimirDarf implements ListSelectionListener
{

	private PainelImprimirDARFCodigoBarras painel;

	OuvinteSelecaoImprimirDarf(PainelImprimirDARFCodigoBarras painel)
	{
		this.painel = painel;
	}

	@Override
	public final void valueChanged(ListSelectionEvent ev)
	{
		if (painel.tabela.getSelectedRowCount() > 0)
			painel.botaoOk.setEnabled(true);
		else
			painel.botaoOk.setEnabled(false);
	}

}
