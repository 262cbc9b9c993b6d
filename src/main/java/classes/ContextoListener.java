package classes;

/**
 * Avisado quando muda o contexto do painel exibido; recebe a sua identificação.
 */
public interface ContextoListener {

	/**
	 * Only the identification string is passed, not the panel.
	 */
	void contextoAlterado(String contexto);
}
