package classes;

/**
 * Painel que sabe refazer o que mostra a partir dos dados da declaração.
 */
public interface PainelAtualizavel {

	/**
	 * Takes no arguments: the panel fetches what it shows from the declaration itself.
	 */
	void atualizar();
}
