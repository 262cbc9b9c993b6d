package classes;

/**
 * Erro de regra de negócio, mostrado ao usuário. Recebe a chave da mensagem na tabela de
 * mensagens (com argumentos, se houver) ou, com chave=false, o texto já pronto.
 */
public class ErroNegocioException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ErroNegocioException(String chave) {
		super(Mensagens.getMessage(chave));
	}

	public ErroNegocioException(String chave, String[] args) {
		super(Mensagens.getMessageWithArgs(chave, args));
	}

	/**
	 * With chave true the text is looked up as a key. With false it is used as it is.
	 */
	public ErroNegocioException(String mensagem, boolean chave) {
		super(chave ? Mensagens.getMessage(mensagem) : mensagem);
	}

	/**
	 * The cause is kept for the stack trace while the user sees only the message for the key.
	 */
	public ErroNegocioException(String chave, Throwable causa) {
		super(Mensagens.getMessage(chave), causa);
	}
}
