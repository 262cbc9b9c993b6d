/*
 * A double-click with at least one table row selected calls PainelImprimirDARFMaed.imprimeDarfMaed
 * with a null event; single clicks or empty selections do nothing.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OuvinteCliqueImprimirDarfMaed extends MouseAdapter
{

	private PainelImprimirDARFMaed maed;

	OuvinteCliqueImprimirDarfMaed(PainelImprimirDARFMaed maed)
	{
		this.maed = maed;
	}

	@Override
	public final void mouseClicked(MouseEvent ev)
	{
		if (ev.getClickCount() == 2)
		{
			if (maed.tabela.getSelectedRowCount() > 0)
			{
				PainelImprimirDARFMaed.imprimeDarfMaed(maed, null);
			}
		}
	}

}
