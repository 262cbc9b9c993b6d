package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Os rendimentos de PJ com imposto de exigibilidade suspensa recebidos pelo titular.
 */
public class ColecaoRendPJComExigibilidadeTitular extends ColecaoRendPJComExigibilidadeAb<RendPJComExigibilidadeTitular> {

	public ColecaoRendPJComExigibilidadeTitular(DeclaracaoIRPF dec) {
		// The ficha name comes from the item class, so the collection and its items share it.
		super(dec, RendPJComExigibilidadeTitular.NOME_FICHA);
	}

	@Override
	public RendPJComExigibilidadeTitular instanciaNovoObjeto() {
		// Builds a titular item, which refuses the declarant's CPF as fonte pagadora.
		return new RendPJComExigibilidadeTitular(declaracao.get());
	}
}
