/*
 * Holds the ParcelaEspecie rows of one item; it adds nothing to Colecao.
 */
package serpro.ppgd.irpf.moedaestrangeira.especie;

import serpro.ppgd.negocio.Colecao;

public class ColecaoParcelaEspecie extends Colecao<ParcelaEspecie> {

	public ColecaoParcelaEspecie() {
		super();
	}

}
