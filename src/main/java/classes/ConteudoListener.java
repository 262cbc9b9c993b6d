package classes;

/**
 * Avisado quando o conteúdo exibido muda; recebe o título do painel que passou a ser exibido.
 */
public interface ConteudoListener {

	/**
	 * Only the title is passed; the panel itself is not.
	 */
	void conteudoAlterado(String titulo);
}
