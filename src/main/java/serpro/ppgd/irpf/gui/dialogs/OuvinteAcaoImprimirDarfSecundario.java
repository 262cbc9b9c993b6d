/*
 * Hands each action event and the stored panel to
 * PainelImprimirDARFCodigoBarras.imprimeDarfSecundario, the companion of the imprimeDarf path
 * reached through OuvinteAcaoImprimirDarf.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirDarfSecundario implements ActionListener
{

	private PainelImprimirDARFCodigoBarras painel;

	OuvinteAcaoImprimirDarfSecundario(PainelImprimirDARFCodigoBarras painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirDARFCodigoBarras.imprimeDarfSecundario(painel, ev);
	}
}
