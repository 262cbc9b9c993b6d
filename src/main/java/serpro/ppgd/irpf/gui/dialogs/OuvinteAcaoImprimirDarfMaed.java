/*
 * Sends each action event and the stored panel to
 * PainelImprimirDARFMaed.imprimeDarfMaedSecundario, while OuvinteAcaoImprimirDarfMaedSecundario is
 * the one calling imprimeDarfMaed.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirDarfMaed implements ActionListener
{

	private PainelImprimirDARFMaed maed;

	OuvinteAcaoImprimirDarfMaed(PainelImprimirDARFMaed maed)
	{
		this.maed = maed;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFMaed.imprimeDarfMaedSecundario(this.maed, ev);
	}
}
