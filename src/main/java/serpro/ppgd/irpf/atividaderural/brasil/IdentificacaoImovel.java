package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.negocio.Colecao;

/**
 * Os imóveis rurais explorados no Brasil.
 */
public class IdentificacaoImovel extends Colecao<ImovelARBrasil> {
}
