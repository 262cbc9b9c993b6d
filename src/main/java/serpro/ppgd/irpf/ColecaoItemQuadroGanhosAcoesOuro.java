package serpro.ppgd.irpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.negocio.Colecao;

/**
 * Quadro dos ganhos líquidos isentos com ações ou ouro, por beneficiário.
 */
public class ColecaoItemQuadroGanhosAcoesOuro extends Colecao<ItemQuadroGanhosAcoesOuro> {

	private final transient WeakReference<DeclaracaoIRPF> dec;

	public ColecaoItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec) {
		this.dec = new WeakReference<DeclaracaoIRPF>(dec);
	}

	public WeakReference<DeclaracaoIRPF> getDec() {
		return dec;
	}

	@Override
	public ItemQuadroGanhosAcoesOuro instanciaNovoObjeto() {
		return new ItemQuadroGanhosAcoesOuro(dec.get(), this);
	}
}
