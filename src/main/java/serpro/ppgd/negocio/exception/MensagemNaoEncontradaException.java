package serpro.ppgd.negocio.exception;

/**
 * A chave pedida não está na tabela de mensagens.
 */
public class MensagemNaoEncontradaException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the missing key itself, so a caller can show or log it as it is.
	 */
	public MensagemNaoEncontradaException(String chave) {
		super(chave);
	}
}
