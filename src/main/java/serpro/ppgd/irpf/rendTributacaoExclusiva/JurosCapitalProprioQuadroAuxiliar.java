package serpro.ppgd.irpf.rendTributacaoExclusiva;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar dos juros sobre capital próprio, por fonte pagadora e beneficiário.
 */
public class JurosCapitalProprioQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Items and totals come from ColecaoItemQuadroTransporteDetalhado. RendTributacaoExclusiva
	 * sets the ficha name after construction.
	 */
	public JurosCapitalProprioQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
