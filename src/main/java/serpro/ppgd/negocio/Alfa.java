package serpro.ppgd.negocio;

/**
 * Campo de texto livre, com tamanho máximo opcional.
 */
public class Alfa extends Informacao<String> {

	private int maxChars = Integer.MAX_VALUE;

	public Alfa() {
	}

	/** Um texto avulso com o conteúdo dado. */
	public Alfa(String conteudoInicial) {
		// No owner, so changes reach only this field's own observers.
		setConteudo(conteudoInicial);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo, int maxChars) {
		super(owner, nomeCampo);
		this.maxChars = maxChars;
	}

	public int getMaxChars() {
		return maxChars;
	}

	@Override
	protected String normaliza(String s) {
		// Cuts the text to maxChars. The default Integer.MAX_VALUE means no limit. For example,
		// maxChars 5 turns "abcdefg" into "abcde".
		return s.length() > maxChars ? s.substring(0, maxChars) : s;
	}

	/** Copia o conteúdo de outro campo de texto. */
	public void setConteudo(Alfa outro) {
		setConteudo(outro.naoFormatado());
	}
}
