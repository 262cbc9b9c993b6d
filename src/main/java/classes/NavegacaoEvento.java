package classes;

/**
 * Uma ficha incluída nas favoritas (adicionada) ou retirada delas.
 */
public class NavegacaoEvento {

	private final String nomeFicha;
	/**
	 * True when the ficha was added to the favorites, false when it was removed.
	 */
	private final boolean adicionada;

	public NavegacaoEvento(String nomeFicha, boolean adicionada) {
		this.nomeFicha = nomeFicha;
		this.adicionada = adicionada;
	}

	/** O nome da ficha (chave FICHA_* de HelpTopics). */
	public String getNomeFicha() {
		return nomeFicha;
	}

	public boolean isAdicionada() {
		return adicionada;
	}
}
