package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar da parcela isenta de aposentadoria, reserva, reforma e pensão de declarante com
 * 65 anos ou mais, por fonte pagadora e beneficiário.
 */
public class ParcIsentaAposentadoriaQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Adds no behaviour; everything comes from ColecaoItemQuadroTransporteDetalhado.
	 */
	public ParcIsentaAposentadoriaQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
