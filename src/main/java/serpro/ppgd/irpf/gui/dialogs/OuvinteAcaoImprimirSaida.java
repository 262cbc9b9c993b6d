/*
 * Hands each action event and the stored panel to PainelImprimirComunicacaoSaida.imprimeSaida,
 * which the double-click listener also calls, there with a null event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirSaida implements ActionListener
{

	private PainelImprimirComunicacaoSaida painel;

	OuvinteAcaoImprimirSaida(PainelImprimirComunicacaoSaida painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirComunicacaoSaida.imprimeSaida(painel, ev);
	}
}
