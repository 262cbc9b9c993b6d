package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar da participação nos lucros ou resultados, por fonte pagadora e beneficiário.
 */
public class ParticipacaoLucrosResultadosQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Items and totals come from ColecaoItemQuadroTransporteDetalhado. RendTributacaoExclusiva
	 * sets the ficha name after construction.
	 */
	public ParticipacaoLucrosResultadosQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
