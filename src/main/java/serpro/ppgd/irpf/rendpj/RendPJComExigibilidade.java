package serpro.ppgd.irpf.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Ficha dos rendimentos tributáveis recebidos de PJ com imposto de exigibilidade suspensa: os do
 * titular e os dos dependentes.
 */
public class RendPJComExigibilidade extends ObjetoNegocio {

	private final ColecaoRendPJComExigibilidadeTitular colecaoRendPJComExigibilidadeTitular;
	private final ColecaoRendPJComExigibilidadeDependente colecaoRendPJComExigibilidadeDependente;

	public RendPJComExigibilidade(DeclaracaoIRPF dec) {
		// Both collections get the same declaration; each keeps only a weak reference.
		colecaoRendPJComExigibilidadeTitular = new ColecaoRendPJComExigibilidadeTitular(dec);
		colecaoRendPJComExigibilidadeDependente = new ColecaoRendPJComExigibilidadeDependente(dec);
	}

	/** As pendências dos rendimentos do titular e dos dependentes, numerados em cada lista. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		// The titular's pendencies come first, then the dependents'.
		pendencias.addAll(colecaoRendPJComExigibilidadeTitular.verificarPendencias(numItem));
		pendencias.addAll(colecaoRendPJComExigibilidadeDependente.verificarPendencias(numItem));
		return pendencias;
	}

	public ColecaoRendPJComExigibilidadeTitular getColecaoRendPJComExigibilidadeTitular() {
		return colecaoRendPJComExigibilidadeTitular;
	}

	public ColecaoRendPJComExigibilidadeDependente getColecaoRendPJComExigibilidadeDependente() {
		return colecaoRendPJComExigibilidadeDependente;
	}
}
