/*
 * Presses the calculator's buttons by their labels and checks the display and the transfer into a
 * value field. A test focus manager is installed, so a value editor can be marked as the permanent
 * focus owner without a visible window. The calculator is created after that, and Transportar
 * writes the result into that editor's Valor. The previous focus manager is a global setting, so
 * it is restored in finally.
 */
package serpro.ppgd.irpf.gui.util.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Valor;

/**
 * A calculadora pelas suas teclas: as contas com a memória e o Transportar, que grava o resultado
 * no campo de valor que tinha o foco quando ela foi aberta.
 */
class CalculadoraTest {

	/** Um gerenciador de foco que deixa o teste dizer qual componente tem o foco. */
	private static final class FocoDoTeste extends DefaultKeyboardFocusManager {
		void focar(Component c) {
			// setGlobalPermanentFocusOwner is protected in KeyboardFocusManager, which is why this
			// subclass exposes it.
			setGlobalPermanentFocusOwner(c);
		}
	}

	private static void teclar(Container calculadora, String... teclas) {
		for (String tecla : teclas) {
			// If no button carries that exact label, procurar returns null and the click throws a
			// NullPointerException.
			CalcButton botao = procurar(calculadora, tecla);
			// doClick(0) fires the action with no press delay.
			botao.doClick(0);
		}
	}

	/**
	 * Depth-first search of the component tree that returns the first CalcButton whose text equals
	 * the label.
	 */
	private static CalcButton procurar(Container c, String texto) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof CalcButton && texto.equals(((CalcButton) filho).getText())) {
				return (CalcButton) filho;
			}
			if (filho instanceof Container) {
				CalcButton achado = procurar((Container) filho, texto);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	private static String visor(CalculadoraComValorInterno calculadora) {
		// The display is taken to be the calculator's first child component.
		return ((JTextField) calculadora.getComponent(0)).getText();
	}

	@Test
	void contasMemoriaETransportarParaOCampoDeValor() {
		KeyboardFocusManager anterior = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		FocoDoTeste foco = new FocoDoTeste();
		KeyboardFocusManager.setCurrentKeyboardFocusManager(foco);
		try {
			Valor campo = new Valor(null, "Rendimentos");
			JEditValor editor = new JEditValor();
			editor.setInformacao(campo);
			foco.focar(editor.getComponenteEditor());

			CalculadoraComValorInterno calculadora = new CalculadoraComValorInterno();
			// 12 + 3 gives 15, and X 2 gives 30, so the operations run in keying order, not by
			// precedence.
			teclar(calculadora, "1", "2", "+", "3", "X", "2", "=");
			assertEquals("30", visor(calculadora));
			// M+ stores 30 and AC clears the display but keeps the memory, then 7,5 / 3 = 2,5.
			teclar(calculadora, "M+", "AC", "7", ",", "5", "/", "3", "=");
			assertEquals("2,5", visor(calculadora));
			// 2,5 plus the recalled memory of 30 gives 32,5.
			teclar(calculadora, "+", "MR", "=");
			assertEquals("32,5", visor(calculadora));
			// +/- followed by CE discards the current entry. The new entry 1000,456 is then
			// transferred and lands in the field rounded to two places, as 1000,46.
			teclar(calculadora, "+/-", "CE", "1", "0", "0", "0", ",", "4", "5", "6", "Transportar");
			assertEquals("1000,46", campo.naoFormatado());
		} finally {
			KeyboardFocusManager.setCurrentKeyboardFocusManager(anterior);
		}
	}
}
