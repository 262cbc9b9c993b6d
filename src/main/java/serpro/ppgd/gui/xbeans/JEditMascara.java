package serpro.ppgd.gui.xbeans;

import javax.swing.text.JTextComponent;

/**
 * Editor de uma linha com máscara: cada posição da máscara ("*") é um caractere, limitado aos
 * caracteres válidos dados (ex.: agência "****" com "0123456789 ").
 */
public class JEditMascara extends JEditCampo {

	public JEditMascara() {
		super(campoTexto(null, Integer.MAX_VALUE));
	}

	private DocumentoLimitado documento() {
		return (DocumentoLimitado) ((JTextComponent) editor).getDocument();
	}

	public void setMascara(String mascara) {
		// Only the mask's length is kept, as the size limit: "****" allows four characters.
		documento().maxChars = mascara.length();
	}

	public void setCaracteresValidos(String caracteres) {
		// null accepts every character. Applies to text inserted from now on.
		documento().caracteresValidos = caracteres;
	}
}
