package serpro.ppgd.gui.xbeans;

import javax.swing.JTextField;

import serpro.ppgd.negocio.Valor;

/**
 * Editor de um Valor, alinhado à direita e exibido como "1.234,56". O ponto é só separador de
 * milhar; a vírgula separa os decimais. Números negativos só quando permitidos.
 */
public class JEditValor extends JEditCampo {

	/**
	 * Without "-" in this set the editor cannot accept negatives; setAceitaNumerosNegativos adds
	 * it.
	 */
	private static final String ALGARISMOS = "0123456789.,";

	public JEditValor() {
		// 25 characters for the number with its thousands dots, comma and, when allowed, sign.
		super(campoTexto(ALGARISMOS, 25));
		((JTextField) editor).setHorizontalAlignment(JTextField.RIGHT);
	}

	/**
	 * Replaces the allowed characters outright: true appends "-", false goes back to ALGARISMOS.
	 */
	public void setAceitaNumerosNegativos(boolean b) {
		((DocumentoLimitado) ((JTextField) editor).getDocument()).caracteresValidos = b ? ALGARISMOS + "-" : ALGARISMOS;
	}

	/** O texto sem os pontos de milhar; null (nada a gravar) quando não é um número. */
	@Override
	protected String conteudoDigitado() {
		// "1.234,56" becomes "1234,56": the dots are only grouping, so they never reach the parse.
		String texto = super.conteudoDigitado().replace(".", "");
		try {
			Valor.parse(texto);
			return texto;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
