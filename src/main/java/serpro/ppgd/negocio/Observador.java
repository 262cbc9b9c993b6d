package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Recebe os avisos de mudança: de um campo (evento = nome do campo, valores antigo e novo em
 * texto) ou de uma coleção ("ObjetoInserido"/"ObjetoRemovido", com o item em valorNovo).
 */
public abstract class Observador {

	public abstract void notifica(Object origem, String nomePropriedade, Object valorAntigo, Object valorNovo);

	/** Tira da lista os observadores que são instâncias de alguma das classes dadas. */
	static void removeInstancias(List<Observador> observadores, Class[] tipos) {
		// Iterates over a copy because entries are removed from the list during the loop.
		for (Observador o : new ArrayList<Observador>(observadores)) {
			for (Class tipo : tipos) {
				// isInstance also matches subclasses. An observer matching two types is removed
				// once, and the second remove does nothing.
				if (tipo.isInstance(o)) {
					observadores.remove(o);
				}
			}
		}
	}
}
