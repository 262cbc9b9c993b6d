/*
 * Ignores every action event; the stored panel is never read, so registering it attaches a
 * listener that has no effect.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteVazioCopiaSeguranca implements ActionListener
{

	private PainelGravarCopiaSeguranca painel;

	OuvinteVazioCopiaSeguranca(PainelGravarCopiaSeguranca painel)
	{
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// Nenhuma ação é executada.
	}

}
