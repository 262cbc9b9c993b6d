package serpro.ppgd.irpf.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Os rendimentos tributáveis recebidos de pessoa jurídica pelos dependentes.
 */
public class ColecaoRendPJDependente extends ColecaoRendPJAb<RendPJDependente> {

	public ColecaoRendPJDependente(DeclaracaoIRPF dec) {
		super(dec, RendPJDependente.NOME_FICHA);
	}

	@Override
	public RendPJDependente instanciaNovoObjeto() {
		// The item holds the declaration weakly, to check the dependent's CPF against the
		// declaration's dependents.
		return new RendPJDependente(declaracao.get());
	}

	/** Os rendimentos dos dependentes que também saíram definitivamente do país. */
	public List<RendPJDependente> obterListaRendimentosDeDependentesQueSairamDoPais() {
		// A new list on every call, in collection order; it is empty when none qualify, and
		// changing it does not change the collection.
		List<RendPJDependente> lista = new ArrayList<RendPJDependente>();
		for (RendPJDependente item : itens()) {
			if (item.isSaiuDoPais()) {
				lista.add(item);
			}
		}
		return lista;
	}
}
