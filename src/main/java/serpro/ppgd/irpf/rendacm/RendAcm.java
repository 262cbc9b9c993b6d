package serpro.ppgd.irpf.rendacm;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Ficha dos rendimentos tributáveis de PJ recebidos acumuladamente: os do titular e os dos
 * dependentes. Vazia quando não há rendimento algum.
 */
public class RendAcm extends ObjetoNegocio {

	private final ColecaoRendAcmTitular colecaoRendAcmTitular;
	private final ColecaoRendAcmDependente colecaoRendAcmDependente;

	public RendAcm(DeclaracaoIRPF dec) {
		colecaoRendAcmTitular = new ColecaoRendAcmTitular(dec);
		colecaoRendAcmDependente = new ColecaoRendAcmDependente(dec);
	}

	/** As pendências dos rendimentos do titular e dos dependentes, numerados em cada lista. */
	@Override
	public List<Pendencia> verificarPendencias(int numItem) {
		List<Pendencia> pendencias = new ArrayList<Pendencia>();
		pendencias.addAll(colecaoRendAcmTitular.verificarPendencias(numItem));
		pendencias.addAll(colecaoRendAcmDependente.verificarPendencias(numItem));
		return pendencias;
	}

	public ColecaoRendAcmTitular getColecaoRendAcmTitular() {
		return colecaoRendAcmTitular;
	}

	public ColecaoRendAcmDependente getColecaoRendAcmDependente() {
		return colecaoRendAcmDependente;
	}
}
