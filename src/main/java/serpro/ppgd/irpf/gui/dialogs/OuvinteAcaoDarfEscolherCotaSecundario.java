/*
 * Routes each action event, with the stored panel, to PainelImprimirDARFEscolherCota.cancelaCota,
 * the cancelling counterpart of the confirmaCota listener.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoDarfEscolherCotaSecundario implements ActionListener
{

	private PainelImprimirDARFEscolherCota cota;

	OuvinteAcaoDarfEscolherCotaSecundario(PainelImprimirDARFEscolherCota cota)
	{
		this.cota = cota;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFEscolherCota.cancelaCota(this.cota, ev);
	}
}
