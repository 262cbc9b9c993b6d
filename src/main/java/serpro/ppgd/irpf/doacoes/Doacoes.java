package serpro.ppgd.irpf.doacoes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

/**
 * Ficha Doações Efetuadas (as doações feitas durante o ano-calendário; as feitas diretamente na
 * declaração, ao ECA, ficam na ColecaoEstatutoCriancaAdolescente).
 */
public class Doacoes extends Colecao<Doacao> {

	/** Acima deste valor o programa pede confirmação (valor_doacao_alto). */
	public static final String LIMITE_VALOR_ALTO = "50000,00";

	/** A declaração não é guardada: a ficha não a consulta. */
	public Doacoes(DeclaracaoIRPF dec) {
	}

	/** Se alguma doação passa de R$ 50.000,00. */
	public boolean existeValorDoacaoAlto() {
		for (Doacao d : itens()) {
			// The comparison is strict, so a donation of exactly 50000,00 does not count. The
			// limit is given as text in the decimal-comma format.
			if (d.getValorPago().comparacao(">", LIMITE_VALOR_ALTO)) {
				return true;
			}
		}
		return false;
	}
}
