/*
 * Passes each action event and the stored panel to PainelImprimirDARFCodigoBarras.imprimeDarf, the
 * same method the double-click listener calls with a null event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirDarf implements ActionListener
{

	private PainelImprimirDARFCodigoBarras painel;

	OuvinteAcaoImprimirDarf(PainelImprimirDARFCodigoBarras painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFCodigoBarras.imprimeDarf(painel, ev);
	}
}
