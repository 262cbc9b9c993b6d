package serpro.ppgd.gui.xbeans;

import javax.swing.text.JTextComponent;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

/**
 * Editor de texto livre de uma linha para um campo Alfa; o tamanho máximo é o menor entre o dado
 * por setMaxChars e o do campo.
 */
public class JEditAlfa extends JEditCampo {

	/**
	 * MAX_VALUE means no limit of its own; only the field's limit applies.
	 */
	private int maxChars = Integer.MAX_VALUE;

	public JEditAlfa() {
		this(campoTexto(null, Integer.MAX_VALUE));
	}

	protected JEditAlfa(JTextComponent editor) {
		super(editor);
	}

	@Override
	public void setInformacao(Informacao<?> i) {
		super.setInformacao(i);
		ajustaLimite();
	}

	public void setMaxChars(int n) {
		maxChars = n;
		ajustaLimite();
	}

	private void ajustaLimite() {
		// A non-Alfa or null field imposes no limit. setMaxChars(60) with a field limit of 40
		// gives 40.
		int doCampo = informacao instanceof Alfa ? ((Alfa) informacao).getMaxChars() : Integer.MAX_VALUE;
		((DocumentoLimitado) ((JTextComponent) editor).getDocument()).maxChars = Math.min(maxChars, doCampo);
	}

	/** O texto digitado, ainda não gravado no campo. */
	public String getConteudo() {
		return ((JTextComponent) editor).getText();
	}

	/** Troca o texto do editor, sem gravar no campo. */
	public void setConteudo(String s) {
		((JTextComponent) editor).setText(s);
	}
}
