/*
 * Typed collection of ItemDadosReducaoPercentual entries that uses the inherited Colecao
 * behaviour.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Colecao;

public class ColecaoReducao extends Colecao<ItemDadosReducaoPercentual>{

	public ColecaoReducao(){
		super();
	}
	
	
}
