package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar dos rendimentos de poupança, letras hipotecárias, LCA, LCI, CRA e CRI, por fonte
 * pagadora e beneficiário.
 */
public class PoupancaQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Items and totals come from ColecaoItemQuadroTransporteDetalhado. RendIsentos sets the ficha
	 * name after construction.
	 */
	public PoupancaQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
