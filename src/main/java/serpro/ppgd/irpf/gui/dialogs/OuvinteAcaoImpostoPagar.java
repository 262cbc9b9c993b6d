/*
 * Passes every action event and the panel supplied at construction to
 * PainelImpostoPagar.executaAcao, which does all the handling.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteAcaoImpostoPagar implements ActionListener
{

	private PainelImpostoPagar painel;

	OuvinteAcaoImpostoPagar(PainelImpostoPagar painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		PainelImpostoPagar.executaAcao(this.painel, ev);
	}
}
