package serpro.ppgd.irpf.bens;

import serpro.ppgd.irpf.ColecaoSituacaoPatrimonial;
import serpro.ppgd.irpf.DeclaracaoIRPF;

/**
 * Ficha Bens e Direitos, com os totais das duas situações, refeitos a cada mudança de um bem (ver
 * ColecaoSituacaoPatrimonial).
 */
public class Bens extends ColecaoSituacaoPatrimonial<Bem> {

	/** A declaração não é guardada: a ficha não a consulta. */
	public Bens(DeclaracaoIRPF dec) {
	}
}
