/*
 * Forwards every action event from its component to PainelGravarCopiaSeguranca.executaAcao,
 * passing along the panel given at construction.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoCopiaSeguranca implements ActionListener
{

	private PainelGravarCopiaSeguranca painel;

	OuvinteAcaoCopiaSeguranca(PainelGravarCopiaSeguranca painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelGravarCopiaSeguranca.executaAcao(this.painel, ev);
	}
}
