package classes;

/**
 * Dados informados inválidos: leva as mensagens de validação (ou a chave de uma mensagem) para
 * quem as mostra.
 */
public class ValidacaoException extends ErroNegocioException {

	private static final long serialVersionUID = 1L;

	/**
	 * With chave true, mensagem is the key of a message; with false, it is the text itself.
	 */
	public ValidacaoException(String mensagem, boolean chave) {
		super(mensagem, chave);
	}
}
