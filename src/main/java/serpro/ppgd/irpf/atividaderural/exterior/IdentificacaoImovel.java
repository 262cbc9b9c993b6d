package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.negocio.Colecao;

/**
 * Os imóveis rurais explorados no exterior.
 */
public class IdentificacaoImovel extends Colecao<ImovelAR> {
}
