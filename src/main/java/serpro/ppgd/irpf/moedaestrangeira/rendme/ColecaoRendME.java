/*
 * Collection of ItemDadosRendME entries that builds each new entry with the declaration it was
 * given at construction.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoRendME extends Colecao<ItemDadosRendME> {

	/**
	 * This is held weakly so the collection does not keep the declaration reachable on its own.
	 * Each new entry receives whatever get() returns at that moment.
	 */
	private WeakReference<DeclaracaoIRPF> weakDec;
	
	public ColecaoRendME (DeclaracaoIRPF irpf) {
		this.weakDec = new WeakReference<DeclaracaoIRPF>(irpf);
	}
	
	@Override
	public ItemDadosRendME instanciaNovoObjeto() {
		return new ItemDadosRendME(this.weakDec.get());
	}

}
