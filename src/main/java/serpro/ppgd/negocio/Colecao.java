package serpro.ppgd.negocio;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Coleção de itens de uma ficha. Inserções e remoções feitas por novoObjeto e remove avisam os
 * observadores com os eventos "ObjetoInserido" e "ObjetoRemovido", o item em valorNovo.
 */
public class Colecao<T extends ObjetoNegocio> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final List<T> itens = new ArrayList<T>();

	/** A lista dos itens, a própria (não uma cópia). */
	public List<T> itens() {
		return itens;
	}

	@Override
	public boolean isVazio() {
		return itens.isEmpty();
	}

	/** Cria um item com instanciaNovoObjeto, acrescenta-o e devolve o seu índice. */
	public int novoObjeto() {
		T novo = instanciaNovoObjeto();
		add(novo);
		return itens.indexOf(novo);
	}

	public void add(T item) {
		itens.add(item);
		objetoInserido(item);
		disparaObservadores(this, OBJETO_INSERIDO, null, item);
	}

	public void remove(ObjetoNegocio item) {
		if (itens.remove(item)) {
			objetoRemovido(item);
			disparaObservadores(this, OBJETO_REMOVIDO, null, item);
		}
	}

	/** Remove os itens em que nada foi preenchido. */
	public void excluirRegistrosEmBranco() {
		for (T item : new ArrayList<T>(itens)) {
			if (item.isVazio()) {
				remove(item);
			}
		}
	}

	@Override
	public void clear() {
		for (T item : new ArrayList<T>(itens)) {
			remove(item);
		}
	}

	/** Pendências de cada item, numerados a partir de 1 como na lista exibida. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		for (int i = 0; i < itens.size(); i++) {
			pendencias.addAll(itens.get(i).verificarPendencias(i + 1));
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
		Type tipo = getClass().getGenericSuperclass();
		while (!(tipo instanceof ParameterizedType)) {
			tipo = ((Class<?>) tipo).getGenericSuperclass();
		}
		try {
			return (T) ((Class<?>) ((ParameterizedType) tipo).getActualTypeArguments()[0]).getDeclaredConstructor()
					.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
