package serpro.ppgd.irpf.rendIsentos;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ItemQuadroAuxiliarAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Quadro auxiliar: coleção de itens com beneficiário, fonte pagadora e valor. Os observadores da
 * coleção são avisados também de toda mudança nos campos dos itens, o que permite manter um total
 * com totalizarEm.
 */
public abstract class ColecaoQuadroAuxiliar<T extends ItemQuadroAuxiliarAb> extends Colecao<T> {

	/**
	 * Held weakly; getDeclaracao gives null once the declaration is gone.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;
	/** Repassa aos observadores da coleção as mudanças nos campos dos itens. */
	private final transient Observador repasse = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			// Passes the item's event on unchanged, with the changed field as origin.
			repassa(origem, evento, antigo, novo);
		}
	};

	protected ColecaoQuadroAuxiliar(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	protected DeclaracaoIRPF getDeclaracao() {
		return declaracao.get();
	}

	private void repassa(Object origem, String evento, Object antigo, Object novo) {
		disparaObservadores(origem, evento, antigo, novo);
	}

	@Override
	public void objetoInserido(T item) {
		// Without this, the collection's observers, and so totalizarEm, would miss edits inside
		// items.
		item.addObservador(repasse);
		// A ficha already set on the item is kept.
		if (item.getFicha() == null) {
			item.setFicha(getFicha());
		}
	}

	@Override
	public void objetoRemovido(Object item) {
		((ObjetoNegocio) item).removeObservador(repasse);
	}

	/** Soma dos valores de todos os itens. */
	public Valor recuperarTotal() {
		return recuperarTotal(null);
	}

	/** Soma dos valores dos itens do tipo de beneficiário dado ("Titular"/"Dependente"; null: todos). */
	public Valor recuperarTotal(String tipoBeneficiario) {
		// With no matching items, the total is a new, unsummed Valor.
		Valor total = new Valor();
		for (T item : itens()) {
			// Compared with the unformatted content of the type, exactly.
			if (tipoBeneficiario == null || tipoBeneficiario.equals(item.getTipoBeneficiario().naoFormatado())) {
				// getValorRendimento must return a Valor, or this cast fails.
				total.append('+', (Valor) item.getValorRendimento());
			}
		}
		return total;
	}

	/** Mantém o campo dado igual ao total dos itens a cada mudança do quadro. */
	public void totalizarEm(final Valor campo) {
		// Each call adds another observer, and none is ever removed. The field always gets the
		// overall total, never one for a single beneficiary type.
		addObservador(new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				campo.setConteudo(recuperarTotal());
			}
		});
	}
}
