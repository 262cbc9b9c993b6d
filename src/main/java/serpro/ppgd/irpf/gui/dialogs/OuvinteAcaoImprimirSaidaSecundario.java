/*
 * Hands each action event and the stored panel to
 * PainelImprimirComunicacaoSaida.imprimeSaidaSecundaria, the companion of the imprimeSaida path
 * used by OuvinteAcaoImprimirSaida.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImprimirSaidaSecundario implements ActionListener
{

	private PainelImprimirComunicacaoSaida painel;

	OuvinteAcaoImprimirSaidaSecundario(PainelImprimirComunicacaoSaida painel)
	{
		this.painel = painel; 

	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImprimirComunicacaoSaida.imprimeSaidaSecundaria(painel, ev);
	}
}
