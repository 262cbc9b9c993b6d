/*
 * On a double-click, and only while the panel's table has a selected row, calls
 * PainelImprimirComunicacaoSaida.imprimeSaida with a null event; other clicks are ignored.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OuvinteCliqueImprimirSaida extends MouseAdapter
{

	private PainelImprimirComunicacaoSaida painel;

	OuvinteCliqueImprimirSaida(PainelImprimirComunicacaoSaida painel)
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
				PainelImprimirComunicacaoSaida.imprimeSaida(painel, null);
			}
		}
	}

}
