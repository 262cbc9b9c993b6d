package classes;

/**
 * Aviso ao usuário que interrompe a operação (falta de informação, por exemplo); tratado como os
 * erros de negócio.
 */
public class AvisoException extends ErroNegocioException {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is passed unchanged to ErroNegocioException.
	 */
	public AvisoException(String chave) {
		super(chave);
	}
}
