package classes;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import serpro.ppgd.irpf.gui.util.calc.CalculadoraComValorInterno;

/**
 * A janela da calculadora: ativada, o teclado da calculadora recebe o foco (as teclas digitadas
 * vão para ela); fechada, a janela é liberada, pois cada acionamento abre uma nova.
 */
final class CalculatorWindowListener extends WindowAdapter {

	private final CalculadoraComValorInterno calculadora;

	CalculatorWindowListener(AcaoCalculadora acao, CalculadoraComValorInterno calculadora) {
		this.calculadora = calculadora;
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Runs on every activation, so the calculator's keyboard takes focus again each time the
		// user comes back to the window.
		calculadora.requestFocusInWindow();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		e.getWindow().dispose();
	}
}
