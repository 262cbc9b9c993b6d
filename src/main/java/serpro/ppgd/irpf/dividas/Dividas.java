package serpro.ppgd.irpf.dividas;

import serpro.ppgd.irpf.ColecaoSituacaoPatrimonial;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Ficha Dívidas e Ônus Reais, com os totais das duas situações, refeitos a cada mudança de uma
 * dívida (ver ColecaoSituacaoPatrimonial).
 */
public class Dividas extends ColecaoSituacaoPatrimonial<Divida> {

	/** A declaração não é guardada: a ficha não a consulta. */
	public Dividas(DeclaracaoIRPF dec) {
	}
}
