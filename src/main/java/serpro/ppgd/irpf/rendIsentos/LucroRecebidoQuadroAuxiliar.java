package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar de lucros e dividendos recebidos por fonte pagadora e beneficiário.
 */
public class LucroRecebidoQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Adds no behaviour; everything comes from ColecaoItemQuadroTransporteDetalhado.
	 */
	public LucroRecebidoQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
