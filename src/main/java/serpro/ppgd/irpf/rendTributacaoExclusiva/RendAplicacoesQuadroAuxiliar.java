package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar dos rendimentos de aplicações financeiras, por fonte pagadora e beneficiário.
 */
public class RendAplicacoesQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Items and totals come from ColecaoItemQuadroTransporteDetalhado. RendTributacaoExclusiva
	 * sets the ficha name after construction.
	 */
	public RendAplicacoesQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
