package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.NI;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelo titular.
 */
public class ColecaoRendPJTitular extends ColecaoRendPJAb<RendPJTitular> {

	public ColecaoRendPJTitular(DeclaracaoIRPF dec) {
		super(dec, RendPJTitular.NOME_FICHA);
	}

	@Override
	public RendPJTitular instanciaNovoObjeto() {
		// Titular items keep only the declaration's identifier, used for the declarant's CPF.
		return new RendPJTitular(declaracao.get().getIdentificadorDeclaracao());
	}

	/**
	 * O CPF/CNPJ da fonte que pagou o maior rendimento (o primeiro, no empate); vazio quando não há
	 * rendimento.
	 */
	public NI getNiMaiorFontePagadora() {
		RendPJTitular maior = null;
		for (RendPJTitular item : itens()) {
			// The strict ">" keeps the earlier item on a tie. Example: rendimentos 100, 300, 300
			// give the second item's CPF/CNPJ.
			if (maior == null || item.getRendRecebidoPJ().comparacao(">", maior.getRendRecebidoPJ())) {
				maior = item;
			}
		}
		return maior == null ? new NI() : maior.getNIFontePagadora();
	}
}
