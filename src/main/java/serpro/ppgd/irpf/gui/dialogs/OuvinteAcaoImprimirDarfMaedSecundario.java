/*
 * Sends each action event and the stored panel to PainelImprimirDARFMaed.imprimeDarfMaed, the same
 * method OuvinteCliqueImprimirDarfMaed calls with a null event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirDarfMaedSecundario implements ActionListener
{

	private PainelImprimirDARFMaed maed;

	OuvinteAcaoImprimirDarfMaedSecundario(PainelImprimirDARFMaed maed)
	{
		this.maed = maed;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFMaed.imprimeDarfMaed(this.maed, ev);
	}
}
