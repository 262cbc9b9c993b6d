package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;

/**
 * As dívidas vinculadas à atividade rural, do Brasil ou do exterior.
 */
public class DividasAR extends Colecao<DividaAR> {
}
