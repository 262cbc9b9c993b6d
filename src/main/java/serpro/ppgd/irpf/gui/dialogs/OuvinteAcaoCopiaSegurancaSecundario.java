/*
 * Forwards each action event to PainelGravarCopiaSeguranca.executaAcaoSecundaria together with the
 * stored panel, giving a second control the panel's alternate action.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoCopiaSegurancaSecundario implements ActionListener
{

	private PainelGravarCopiaSeguranca painel;

	OuvinteAcaoCopiaSegurancaSecundario(PainelGravarCopiaSeguranca painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelGravarCopiaSeguranca.executaAcaoSecundaria(this.painel, ev);
	}
}
