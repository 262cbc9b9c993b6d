package serpro.ppgd.irpf.gui.nuvem;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro do campo da resposta do captcha: aceita só letras e algarismos, que ficam em maiúsculas
 * (a imagem mostra letras maiúsculas e algarismos).
 */
public class CaptchaDocumentFilter extends DocumentFilter {

	@Override
	public void insertString(FilterBypass fb, int offset, String texto, AttributeSet attr) throws BadLocationException {
		// Typed text and pasted text both pass through filtrar.
		super.insertString(fb, offset, filtrar(texto), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String texto, AttributeSet attrs) throws BadLocationException {
		super.replace(fb, offset, length, filtrar(texto), attrs);
	}

	/** O texto só com as letras e algarismos, em maiúsculas. */
	static String filtrar(String texto) {
		if (texto == null) {
			// Null passes through unchanged, as in a replace that only deletes.
			return null;
		}
		StringBuilder aceitos = new StringBuilder();
		for (char c : texto.toCharArray()) {
			// Any Unicode letter counts, so "é" becomes "É" and "ab-12" becomes "AB12".
			if (Character.isLetterOrDigit(c)) {
				aceitos.append(Character.toUpperCase(c));
			}
		}
		return aceitos.toString();
	}
}
