package serpro.ppgd.negocio;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Coleção de itens de uma ficha. Toda inclusão e exclusão, também as feitas direto na lista de
 * itens(), chama objetoInserido/objetoRemovido e avisa os observadores com os eventos
 * "ObjetoInserido" e "ObjetoRemovido", o item em valorNovo.
 */
public class Colecao<T extends ObjetoNegocio> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final List<T> lista = new ArrayList<T>();
	/**
	 * Every change goes through this view, so changes made directly on itens() also run the hooks
	 * and notify. lista is the storage behind it.
	 */
	private final List<T> itens = new ItensObservados();

	/** A lista dos itens, a própria (não uma cópia); incluir ou excluir nela avisa como add e remove. */
	public List<T> itens() {
		return itens;
	}

	@Override
	public boolean isVazio() {
		return lista.isEmpty();
	}

	/** Cria um item com instanciaNovoObjeto, acrescenta-o e devolve o seu índice. */
	public int novoObjeto() {
		T novo = instanciaNovoObjeto();
		add(novo);
		// The index of the first item equal to the new one.
		return itens.indexOf(novo);
	}

	public void add(T item) {
		itens.add(item);
	}

	public void remove(ObjetoNegocio item) {
		// AbstractList.remove(Object) removes through the iterator, which calls remove(int), so
		// this notifies. Only the first equal item goes, and an absent item changes nothing.
		itens.remove(item);
	}

	/** Remove os itens em que nada foi preenchido. */
	public void excluirRegistrosEmBranco() {
		// Iterates over a copy because remove changes lista during the loop.
		for (T item : new ArrayList<T>(lista)) {
			if (item.isVazio()) {
				remove(item);
			}
		}
	}

	@Override
	public void clear() {
		// AbstractList.clear removes each item through remove(int), so every item raises
		// ObjetoRemovido. The items' own fields are not cleared.
		itens.clear();
	}

	/** Pendências de cada item, numerados a partir de 1 como na lista exibida. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		for (int i = 0; i < lista.size(); i++) {
			// i + 1 so the first item is reported as item 1.
			pendencias.addAll(lista.get(i).verificarPendencias(i + 1));
		}
		return pendencias;
	}

	/** Chamado depois que um item entra na coleção. */
	public void objetoInserido(T o) {
	}

	/** Chamado depois que um item sai da coleção. */
	public void objetoRemovido(Object o) {
	}

	/** Um item novo, do tipo dos itens da coleção, criado pelo seu construtor sem argumentos. */
	@SuppressWarnings("unchecked")
	public T instanciaNovoObjeto() {
		// Only works on a subclass that names the item type, as in class Itens extends
		// Colecao<Item>. The walk goes up to the first superclass declared with a type argument.
		Type tipo = getClass().getGenericSuperclass();
		while (!(tipo instanceof ParameterizedType)) {
			tipo = ((Class<?>) tipo).getGenericSuperclass();
		}
		try {
			// The first type argument must be a concrete class with an accessible no-argument
			// constructor. Otherwise this throws.
			return (T) ((Class<?>) ((ParameterizedType) tipo).getActualTypeArguments()[0]).getDeclaredConstructor()
					.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Visão da lista dos itens que avisa cada inclusão e exclusão. */
	private final class ItensObservados extends AbstractList<T> {

		@Override
		public T get(int indice) {
			return lista.get(indice);
		}

		@Override
		public int size() {
			return lista.size();
		}

		@Override
		public T set(int indice, T item) {
			// A replacement reports the old item as removed before the new one as inserted.
			T antigo = lista.set(indice, item);
			removido(antigo);
			inserido(item);
			return antigo;
		}

		@Override
		public void add(int indice, T item) {
			// Notifies after the item is already in the list.
			lista.add(indice, item);
			inserido(item);
		}

		@Override
		public T remove(int indice) {
			T item = lista.remove(indice);
			removido(item);
			return item;
		}

		/**
		 * The hook runs before the observers are told.
		 */
		private void inserido(T item) {
			objetoInserido(item);
			disparaObservadores(Colecao.this, OBJETO_INSERIDO, null, item);
		}

		private void removido(T item) {
			objetoRemovido(item);
			disparaObservadores(Colecao.this, OBJETO_REMOVIDO, null, item);
		}
	}
}
