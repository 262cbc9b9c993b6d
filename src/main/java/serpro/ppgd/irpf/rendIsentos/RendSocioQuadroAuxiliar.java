package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar dos rendimentos de sócio ou titular de microempresa ou empresa de pequeno porte
 * optante pelo Simples Nacional, por empresa e beneficiário.
 */
public class RendSocioQuadroAuxiliar extends ColecaoItemQuadroTransporteDetalhado {

	/**
	 * Items and totals come from ColecaoItemQuadroTransporteDetalhado. RendIsentos sets the ficha
	 * name after construction.
	 */
	public RendSocioQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
