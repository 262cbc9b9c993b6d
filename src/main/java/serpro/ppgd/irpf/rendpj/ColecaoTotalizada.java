package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Coleção cujos totais acompanham os itens: cada item inserido passa a avisar a coleção das
 * mudanças nos seus campos, e os totais são refeitos a cada inclusão, exclusão ou mudança. Usada
 * também pelas fichas de RRA, de rendimentos de PF e de renda variável.
 */
public abstract class ColecaoTotalizada<T extends ObjetoNegocio> extends Colecao<T> {

	/** Refaz os totais quando muda um campo de um item. */
	private final transient Observador observadorItens = new Observador() {

		// A single instance serves every item, so objetoRemovido can detach exactly the observer
		// that was attached.
		@Override
		public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
			totalizar();
		}
	};

	@Override
	public void objetoInserido(T item) {
		// The observer is attached before the first sum, so any later edit to this item refreshes
		// the totals.
		item.addObservador(observadorItens);
		totalizar();
	}

	@Override
	public void objetoRemovido(Object item) {
		((ObjetoNegocio) item).removeObservador(observadorItens);
		totalizar();
	}

	/** Soma os itens nos campos de total. */
	protected abstract void totalizar();
}
