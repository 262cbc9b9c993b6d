package serpro.ppgd.gui.xbeans;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

/**
 * Botão de barra de ferramentas que, ao ser acionado, abre seu menu logo abaixo de si.
 */
public class JDropDownButton extends JButton {

	private JPopupMenu popupMenu;

	public JDropDownButton() {
		addActionListener(e -> {
			if (popupMenu != null) {
				// Opens at the button's lower-left corner. With no menu set, a click does nothing.
				popupMenu.show(this, 0, getHeight());
			}
		});
	}

	public void setPopupMenu(JPopupMenu menu) {
		popupMenu = menu;
	}
}
