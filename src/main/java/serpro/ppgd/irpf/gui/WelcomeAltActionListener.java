/*
 * Forwards each action event unchanged to onAlternateAction of the IRPFBemVindos window given at
 * construction, which then handles it.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WelcomeAltActionListener implements ActionListener
{
	private IRPFBemVindos welcome;

	WelcomeAltActionListener(IRPFBemVindos welcome)
	{
		this.welcome = welcome;
	}

	/** @see ActionListener#actionPerformed(ActionEvent). */
    public final void actionPerformed(ActionEvent evt)
    {
        welcome.onAlternateAction(evt);
    }

    // Fim da clase WelcomeAltActionListener.
}
