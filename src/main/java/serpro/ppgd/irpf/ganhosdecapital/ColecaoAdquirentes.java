/*
 * Typed collection of ItemAdquirente entries that uses the inherited Colecao behaviour.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Colecao;

public class ColecaoAdquirentes extends Colecao<ItemAdquirente>{

	public ColecaoAdquirentes(){
		super();
	}
	
	
}
