package serpro.ppgd.negocio;

/**
 * Resultado de uma validação: a mensagem e a severidade de uma falha, ou um sucesso.
 */
public class RetornoValidacao {

	/**
	 * Severity of a failure built with only a message.
	 */
	public static final byte ERRO = 3;

	private final String mensagemValidacao;
	private final byte severidade;
	private final boolean valido;

	/** Um retorno de sucesso. */
	public RetornoValidacao() {
		this.mensagemValidacao = "";
		// A success has severity 0 and is never chosen as the most severe.
		this.severidade = 0;
		this.valido = true;
	}

	public RetornoValidacao(String mensagem) {
		this(mensagem, ERRO);
	}

	public RetornoValidacao(String mensagem, byte severidade) {
		this.mensagemValidacao = mensagem;
		this.severidade = severidade;
		// A retorno built with a message is always a failure, whatever its severity.
		this.valido = false;
	}

	public boolean isValido() {
		return valido;
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public byte getSeveridade() {
		return severidade;
	}
}
