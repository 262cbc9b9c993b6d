/*
 * Forwards each action event unchanged to onAction of the IRPFBemVindos window given at
 * construction.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WelcomeActionListener implements ActionListener
{
	private IRPFBemVindos welcome;

	WelcomeActionListener(IRPFBemVindos welcome)
	{
		this.welcome = welcome;
	}

	public final void actionPerformed(ActionEvent evt)
	{
		welcome.onAction(evt);
	}
}
