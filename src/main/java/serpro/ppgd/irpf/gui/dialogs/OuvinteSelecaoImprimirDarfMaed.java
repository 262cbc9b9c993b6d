/*
 * Enables the panel's botaoOk while its table has at least one selected row and disables it
 * otherwise, rechecked on every selection change.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OuvinteSelecaoImprimirDarfMaed implements ListSelectionListener
{

	private PainelImprimirDARFMaed maed;

	OuvinteSelecaoImprimirDarfMaed(PainelImprimirDARFMaed maed)
	{
		this.maed = maed;
	}

	@Override
	public final void valueChanged(ListSelectionEvent ev)
	{
		if (maed.tabela.getSelectedRowCount() > 0)
			maed.botaoOk.setEnabled(true);
		else
			maed.botaoOk.setEnabled(false);
	}

}
