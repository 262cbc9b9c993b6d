package serpro.ppgd.negocio;

/**
 * Item editado numa ficha própria: diz o painel que o edita, o título no painel de fichas e a aba
 * ("Aba" ou "Aba;SUB") a que se referem suas pendências.
 */
public interface ObjetoFicha {

	/**
	 * Name of the panel class that edits the item. Pendencia carries it so the user can be taken
	 * there.
	 */
	String getClasseFicha();

	String getTituloFichaDashboard();

	String getNomeAba();

	void setNomeAba(String nomeAba);
}
