/*
 * On a double-click, and only while the panel's table has a selected row, calls
 * PainelImprimirDARFCodigoBarras.imprimeDarf with a null event; other clicks are ignored.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OuvinteCliqueImprimirDarf extends MouseAdapter
{

	private PainelImprimirDARFCodigoBarras painel;

	OuvinteCliqueImprimirDarf(PainelImprimirDARFCodigoBarras painel)
	{
		this.painel = painel;
	}

	@Override
	public final void mouseClicked(MouseEvent ev)
	{
		if (ev.getClickCount() == 2)
		{
			if (painel.tabela.getSelectedRowCount() > 0)
			{
				PainelImprimirDARFCodigoBarras.imprimeDarf(painel, null);
			}
		}
	}

}
