/*
 * Typed collection of ParcelaApuracaoME entries with no behaviour beyond what Colecao provides.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import serpro.ppgd.negocio.Colecao;

public class ColecaoParcelaApuracaoME extends Colecao<ParcelaApuracaoME> {

	public ColecaoParcelaApuracaoME () {
	}
}
