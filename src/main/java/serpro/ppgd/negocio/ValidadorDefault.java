package serpro.ppgd.negocio;

/**
 * Base dos validadores ligados a um campo por Informacao.addValidador. validarImplementado
 * devolve null quando o conteúdo é válido.
 */
public abstract class ValidadorDefault {

	/**
	 * This class only stores severity and message. A subclass uses them when building its
	 * RetornoValidacao.
	 */
	private byte severidade;
	private Informacao informacao;
	private String mensagemValidacao;

	public ValidadorDefault(byte severidade) {
		this.severidade = severidade;
	}

	public abstract RetornoValidacao validarImplementado();

	public byte getSeveridade() {
		return severidade;
	}

	public void setSeveridade(byte severidade) {
		this.severidade = severidade;
	}

	public Informacao getInformacao() {
		return informacao;
	}

	/**
	 * Set by Informacao.addValidador, so getInformacao is null until the validator is added to a
	 * field.
	 */
	void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String msg) {
		this.mensagemValidacao = msg;
	}
}
