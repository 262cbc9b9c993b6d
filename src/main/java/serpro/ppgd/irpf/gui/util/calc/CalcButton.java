package serpro.ppgd.irpf.gui.util.calc;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * Tecla da calculadora: não toma o foco (o teclado continua na calculadora) e tem margens
 * pequenas, para o texto caber na grade do teclado.
 */
public class CalcButton extends JButton {

	private static final long serialVersionUID = 1L;

	public CalcButton() {
		// Not focusable, so a click leaves keyboard focus where it was and does not move the
		// Transportar destination.
		setFocusable(false);
		setMargin(new Insets(2, 2, 2, 2));
	}
}
