package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Quadro auxiliar de meação e dissolução da sociedade conjugal e da unidade familiar: o
 * beneficiário, quem transmitiu os bens (CPF ou CNPJ) e o valor.
 */
public class MeacaoDissolucaoQuadroAuxiliar extends RendimentosNIQuadroAuxiliar {

	/**
	 * Adds no behaviour; everything comes from RendimentosNIQuadroAuxiliar.
	 */
	public MeacaoDissolucaoQuadroAuxiliar(DeclaracaoIRPF dec) {
		super(dec);
	}
}
