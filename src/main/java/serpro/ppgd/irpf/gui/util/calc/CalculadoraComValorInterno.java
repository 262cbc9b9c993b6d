package serpro.ppgd.irpf.gui.util.calc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DecimalValue;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * A calculadora do programa: o visor, o teclado (TecladoForm) e as contas (CalcEngine), com
 * memória (MC, MR, M+, M-) e a tecla Transportar, que grava o valor do visor, com duas casas
 * decimais, no último campo de valor da declaração que teve o foco. Aceita também o teclado do
 * computador: algarismos, vírgula, + - * /, Enter (=), Esc (AC) e Backspace (CE).
 */
public class CalculadoraComValorInterno extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JTextField visor = new JTextField("0");
	private final TecladoForm teclado = new TecladoForm();
	private final CalcEngine motor = new CalcEngine();

	private JDialog dialogo;
	/** O que está no visor, com vírgula decimal. */
	private String entrada = "0";
	/** O próximo algarismo começa um número novo (depois de uma operação ou do resultado). */
	private boolean novaEntrada = true;
	/** A operação à espera do segundo número ('+', '-', '*', '/'), ou 0. */
	private char operacao;
	private BigDecimal memoria = BigDecimal.ZERO;
	/** O último campo de valor da declaração que teve o foco: o destino de Transportar. */
	private JEditValor campoDestino;

	/**
	 * Focus inside the calculator is ignored, so its own keys never change the destination. A
	 * focus owner that neither is nor sits inside a JEditValor also leaves the destination
	 * unchanged.
	 */
	private final PropertyChangeListener ouvinteFoco = evento -> {
		Object dono = evento.getNewValue();
		if (dono instanceof Component && !SwingUtilities.isDescendingFrom((Component) dono, this)) {
			Component c = (Component) dono;
			JEditValor campo = c instanceof JEditValor ? (JEditValor) c
					: (JEditValor) SwingUtilities.getAncestorOfClass(JEditValor.class, c);
			if (campo != null) {
				campoDestino = campo;
			}
		}
	};

	public CalculadoraComValorInterno() {
		super(new BorderLayout(0, 4));
		setBackground(new Color(220, 236, 244));
		visor.setEditable(false);
		visor.setHorizontalAlignment(SwingConstants.RIGHT);
		visor.setFont(visor.getFont().deriveFont(Font.BOLD, 20f));
		visor.setBackground(Color.WHITE);
		visor.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(27, 140, 194)),
				BorderFactory.createEmptyBorder(2, 6, 2, 6)));
		visor.getAccessibleContext().setAccessibleName("Visor da calculadora");
		teclado.addButtonListener(this::teclaAcionada);
		atualizarMemoria();
		add(visor, BorderLayout.NORTH);
		add(teclado, BorderLayout.CENTER);
		ligarTeclado();
		// O campo com foco antes de a calculadora abrir é o destino inicial
		ouvinteFoco.propertyChange(new java.beans.PropertyChangeEvent(this, "permanentFocusOwner", null,
				KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner()));
	}

	/** O diálogo em que a calculadora está. */
	public void setDialogo(JDialog dialogo) {
		this.dialogo = dialogo;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Registered only while the panel is displayable and removed in removeNotify, so a closed
		// calculator is not held by the global focus manager.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", ouvinteFoco);
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", ouvinteFoco);
		super.removeNotify();
	}

	private void ligarTeclado() {
		String[][] teclas = { { "0", "0" }, { "1", "1" }, { "2", "2" }, { "3", "3" }, { "4", "4" }, { "5", "5" },
				{ "6", "6" }, { "7", "7" }, { "8", "8" }, { "9", "9" }, { "NUMPAD0", "0" }, { "NUMPAD1", "1" },
				{ "NUMPAD2", "2" }, { "NUMPAD3", "3" }, { "NUMPAD4", "4" }, { "NUMPAD5", "5" }, { "NUMPAD6", "6" },
				{ "NUMPAD7", "7" }, { "NUMPAD8", "8" }, { "NUMPAD9", "9" }, { "typed ,", "," }, { "typed .", "," },
				{ "typed +", "+" }, { "typed -", "-" }, { "typed *", "X" }, { "typed /", "/" }, { "ENTER", "=" },
				{ "typed =", "=" }, { "ESCAPE", "AC" }, { "BACK_SPACE", "CE" } };
		for (final String[] tecla : teclas) {
			// WHEN_IN_FOCUSED_WINDOW makes the keys work anywhere in the calculator's window. The
			// action name is the key text, so "." and "," both give the decimal comma, and ENTER
			// and "=" both give "=".
			getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(tecla[0]), tecla[1]);
			getActionMap().put(tecla[1], new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					executar(tecla[1]);
				}
			});
		}
	}

	private void teclaAcionada(ActionEvent e) {
		executar(e.getActionCommand());
	}

	/** Executa a tecla com o texto dado ("7", ",", "+", "X", "=", "MC", "Transportar"...). */
	void executar(String tecla) {
		// Digits return early because digitar refreshes the visor itself.
		if (tecla.length() == 1 && Character.isDigit(tecla.charAt(0))) {
			digitar(tecla);
			return;
		}
		switch (tecla) {
		case ",":
			// A comma right after an operation or a result starts "0," instead of appending to the
			// old value.
			if (novaEntrada) {
				digitar("0");
			}
			// Only one comma is allowed per number.
			if (entrada.indexOf(',') < 0) {
				entrada += ",";
			}
			break;
		case "+":
		case "-":
		case "/":
			operar(tecla.charAt(0));
			break;
		case "X":
			operar('*');
			break;
		case "=":
			concluir();
			break;
		case "AC":
			// AC also drops the pending operation and the left operand. CE only clears the current
			// entry.
			motor.clearLeftOperand();
			operacao = 0;
			entrada = "0";
			novaEntrada = true;
			break;
		case "CE":
			entrada = "0";
			novaEntrada = true;
			break;
		case "+/-":
			entrada = texto(numero(entrada).negate());
			break;
		case "MC":
			memoria = BigDecimal.ZERO;
			break;
		case "MR":
			entrada = texto(memoria);
			// After MR the next digit replaces the recalled value instead of appending to it.
			novaEntrada = true;
			break;
		case "M+":
			memoria = memoria.add(numero(entrada));
			novaEntrada = true;
			break;
		case "M-":
			memoria = memoria.subtract(numero(entrada));
			novaEntrada = true;
			break;
		case "Transportar":
			transportar();
			break;
		default:
			// An unknown key leaves the visor and the memory mark untouched.
			return;
		}
		visor.setText(entrada);
		atualizarMemoria();
	}

	private void digitar(String algarismo) {
		// A lone "0" is replaced, so typing 7 gives "7", not "07".
		if (novaEntrada || entrada.equals("0")) {
			entrada = algarismo;
		} else if (entrada.replaceAll("\\D", "").length() < 15) {
			entrada += algarismo;
		}
		novaEntrada = false;
		visor.setText(entrada);
	}

	/** Guarda a operação; havendo uma à espera (e um segundo número), calcula-a antes. */
	private void operar(char novaOperacao) {
		// Chaining computes the pending step first: 2 + 3 + shows 5. Two operators in a row only
		// swap the operation, since no second number was typed.
		if (operacao != 0 && !novaEntrada) {
			concluir();
		} else {
			motor.setLeftOperand(entrada);
		}
		operacao = novaOperacao;
		novaEntrada = true;
	}

	private void concluir() {
		// "=" with no pending operation does nothing.
		if (operacao == 0) {
			return;
		}
		motor.setRightOperand(entrada);
		DecimalValue resultado = motor.compute(operacao);
		entrada = texto(resultado.getConteudo());
		// The result becomes the left operand, so 2 + 3 = 5 followed by X 4 = gives 20.
		motor.setLeftOperand(entrada);
		operacao = 0;
		novaEntrada = true;
	}

	/** Grava o valor do visor, com duas casas, no último campo de valor que teve o foco. */
	private void transportar() {
		// With no destination, or one not bound to a field, nothing is written.
		if (campoDestino == null || campoDestino.getInformacao() == null) {
			return;
		}
		Informacao<?> campo = campoDestino.getInformacao();
		// Read-only and disabled fields are never written.
		if (campo.isReadOnly() || !campo.isHabilitado()) {
			return;
		}
		Valor valor = new Valor();
		// Rounded half up to two decimals: 1,005 becomes 1,01 and 2,344 becomes 2,34.
		valor.setConteudo(numero(entrada).setScale(2, RoundingMode.HALF_UP));
		campo.setConteudo(valor.naoFormatado());
		// Validation runs at once, so the field's messages reflect the transported value.
		campo.validar();
		if (dialogo != null) {
			// Keeps the calculator in front after writing to a field in another window.
			dialogo.toFront();
		}
	}

	private void atualizarMemoria() {
		// Shows "M" while the memory is not zero. Otherwise it shows a space, which keeps the
		// label's height.
		teclado.getDisplayLabel().setText(memoria.signum() != 0 ? "M" : " ");
	}

	private static BigDecimal numero(String texto) {
		return Valor.parse(texto);
	}

	/** O número como aparece no visor: vírgula decimal e sem zeros à direita. */
	private static String texto(BigDecimal numero) {
		BigDecimal n = numero.stripTrailingZeros();
		// Stripping 100,00 gives 1E+2 with scale -2. setScale(0) brings it back to scale 0, so the
		// visor shows "100", and 2,50 shows "2,5".
		if (n.scale() < 0) {
			n = n.setScale(0);
		}
		return n.toPlainString().replace('.', ',');
	}
}
