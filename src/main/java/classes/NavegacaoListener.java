package classes;

/**
 * Quem acompanha as fichas favoritas. O controlador avisa por navegou.
 */
public interface NavegacaoListener {

	void aoAlterarFavorito(NavegacaoEvento evento);

	/**
	 * Only forwards to aoAlterarFavorito, so implementations need to override just that method.
	 */
	default void navegou(NavegacaoEvento evento) {
		aoAlterarFavorito(evento);
	}
}
