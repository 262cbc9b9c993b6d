package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar dos outros rendimentos isentos e não tributáveis, por fonte pagadora (CPF ou
 * CNPJ) e beneficiário.
 */
public class OutrosRendimentosQuadroAuxiliar extends RendimentosNIQuadroAuxiliar {

	/**
	 * Adds no behaviour; everything comes from RendimentosNIQuadroAuxiliar.
	 */
	public OutrosRendimentosQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
