/*
 * Typed collection of ItemDadosGCapQuota entries that uses the inherited Colecao behaviour.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Colecao;

public class ColecaoGCapQuota extends Colecao<ItemDadosGCapQuota>{

	public ColecaoGCapQuota(){
		super();
	}
	
}
