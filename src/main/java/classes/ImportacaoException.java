package classes;

/**
 * Falha ao ler ou importar um arquivo (declaração, recibo, pré-preenchida, informes, programas
 * auxiliares): arquivo de outro tipo ou exercício, registro que falta ou dados corrompidos. A
 * mensagem é a que o usuário vê.
 */
public class ImportacaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImportacaoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * Keeps the underlying failure as the cause, while the user still sees only the message.
	 */
	public ImportacaoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
