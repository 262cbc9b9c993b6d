package serpro.ppgd.irpf.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Ficha dos rendimentos tributáveis recebidos de pessoa jurídica: os do titular e os dos
 * dependentes.
 */
public class RendPJ extends ObjetoNegocio {

	private final ColecaoRendPJTitular colecaoRendPJTitular;
	private final ColecaoRendPJDependente colecaoRendPJDependente;

	public RendPJ(DeclaracaoIRPF dec) {
		// Both collections get the same declaration; each keeps only a weak reference.
		colecaoRendPJTitular = new ColecaoRendPJTitular(dec);
		colecaoRendPJDependente = new ColecaoRendPJDependente(dec);
	}

	/** As pendências dos rendimentos do titular e dos dependentes, numerados em cada lista. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		// The titular's pendencies come first, then the dependents'.
		pendencias.addAll(colecaoRendPJTitular.verificarPendencias(numItem));
		pendencias.addAll(colecaoRendPJDependente.verificarPendencias(numItem));
		return pendencias;
	}

	public ColecaoRendPJTitular getColecaoRendPJTitular() {
		return colecaoRendPJTitular;
	}

	public ColecaoRendPJDependente getColecaoRendPJDependente() {
		return colecaoRendPJDependente;
	}
}
