/*
 * Collection of real-estate capital-gains items that hands each item its owning declaration, held
 * through a weak reference, when objetoInserido is called.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoBensImoveis extends Colecao<ItemDadosBemImovel> {

	private WeakReference<DeclaracaoIRPF> declaracaoRef = null;
	
	public ColecaoBensImoveis(final DeclaracaoIRPF declaracaoIRPF) {
		this.declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracaoIRPF);	
	}
	
	@Override
	public void objetoInserido(final ItemDadosBemImovel obj) {
		// Gives the item the declaration and attaches the validators that depend on it.
		obj.addValidador(declaracaoRef.get());
	}
}
