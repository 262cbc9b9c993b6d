package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.atividaderural.brasil.Brasil;
import serpro.ppgd.irpf.atividaderural.exterior.Exterior;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Demonstrativo da atividade rural: a parte do Brasil, a do exterior e os bens da atividade
 * (de ambas, distinguidos pelo país).
 */
public class AtividadeRural extends ObjetoNegocio {

	private final Brasil brasil = new Brasil();
	private final Exterior exterior = new Exterior();
	/**
	 * One list for both parts. ColecaoBensAR splits it by each bem's país, so moving a bem between
	 * parts means changing its país.
	 */
	private final ColecaoBensAR bens = new ColecaoBensAR();

	/** As fichas da atividade rural não dependem de outras partes da declaração. */
	public AtividadeRural(DeclaracaoIRPF dec) {
	}

	public Brasil getBrasil() {
		return brasil;
	}

	public Exterior getExterior() {
		return exterior;
	}

	public ColecaoBensAR getBens() {
		return bens;
	}
}
