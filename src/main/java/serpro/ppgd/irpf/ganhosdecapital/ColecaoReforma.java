/*
 * Typed collection of ItemDadosReforma entries that uses the inherited Colecao behaviour.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Colecao;

public class ColecaoReforma extends Colecao<ItemDadosReforma>{

	public ColecaoReforma(){
		super();
	}
	
}
