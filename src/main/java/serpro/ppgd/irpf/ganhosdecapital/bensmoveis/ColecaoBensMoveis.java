/*
 * Holds the movable-asset items and, on each insertion, gives the item its owning declaration so
 * it can attach validators that need it.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoBensMoveis extends Colecao<ItemDadosBemMovel>{
	/**
	 * Weak reference, so the collection alone does not keep the declaration reachable.
	 */
	private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

	public ColecaoBensMoveis(DeclaracaoIRPF irpf) {
		declaracaoRef = new WeakReference<DeclaracaoIRPF>(irpf);
	}

	@Override
	public void objetoInserido(ItemDadosBemMovel item) {
		item.addValidador(declaracaoRef.get());
	}

}
