/*
 * Routes each action event, with the stored panel, to PainelImprimirDARFEscolherCota.confirmaCota;
 * the listener keeps no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoDarfEscolherCota implements ActionListener
{

	private PainelImprimirDARFEscolherCota cota;

	OuvinteAcaoDarfEscolherCota(PainelImprimirDARFEscolherCota cota)
	{
		this.cota = cota;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFEscolherCota.confirmaCota(this.cota, ev);
	}
}
