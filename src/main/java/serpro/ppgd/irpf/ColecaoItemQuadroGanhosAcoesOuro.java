package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.rendIsentos.ColecaoQuadroAuxiliar;

/**
 * Quadro dos ganhos líquidos isentos com ações ou ouro, por beneficiário (na ficha Rendimentos
 * Isentos, um quadro para as ações e outro para o ouro).
 */
public class ColecaoItemQuadroGanhosAcoesOuro extends ColecaoQuadroAuxiliar<ItemQuadroGanhosAcoesOuro> {

	public ColecaoItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec) {
		super(dec);
	}

	/** A declaração do quadro (PainelQuadroAuxiliarGanhosAcoesOuroLista cria os itens com ela). */
	public WeakReference<DeclaracaoIRPF> getDec() {
		// A new weak reference is made on each call, so an item holding it does not by itself keep
		// the declaration reachable.
		return new WeakReference<DeclaracaoIRPF>(getDeclaracao());
	}

	@Override
	public ItemQuadroGanhosAcoesOuro instanciaNovoObjeto() {
		// New items get the declaration, this collection and the collection's ficha before they
		// are added.
		ItemQuadroGanhosAcoesOuro item = new ItemQuadroGanhosAcoesOuro(getDeclaracao(), this);
		item.setFicha(getFicha());
		return item;
	}
}
