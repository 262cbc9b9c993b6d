package classes;

/**
 * Avisado quando uma informação de um painel é alterada; recebe a identificação do painel.
 */
public interface AlteracaoListener {

	/**
	 * Called with the identification of the painel that changed.
	 */
	void informacaoAlterada(String idPainel);
}
