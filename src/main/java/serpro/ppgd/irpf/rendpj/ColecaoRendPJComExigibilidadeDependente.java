package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Os rendimentos de PJ com imposto de exigibilidade suspensa recebidos pelos dependentes.
 */
public class ColecaoRendPJComExigibilidadeDependente extends ColecaoRendPJComExigibilidadeAb<RendPJComExigibilidadeDependente> {

	public ColecaoRendPJComExigibilidadeDependente(DeclaracaoIRPF dec) {
		// The ficha name comes from the item class, so the collection and its items share it.
		super(dec, RendPJComExigibilidadeDependente.NOME_FICHA);
	}

	@Override
	public RendPJComExigibilidadeDependente instanciaNovoObjeto() {
		// The item holds the declaration weakly too, and it uses it to check that the dependent's
		// CPF belongs to the declaration.
		return new RendPJComExigibilidadeDependente(declaracao.get());
	}
}
