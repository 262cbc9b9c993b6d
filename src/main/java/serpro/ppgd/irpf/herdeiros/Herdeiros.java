package serpro.ppgd.irpf.herdeiros;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

/**
 * Ficha Herdeiros e Meeiro da declaração de espólio.
 */
public class Herdeiros extends Colecao<Herdeiro> {

	/** A declaração não é guardada: os herdeiros não a consultam. */
	public Herdeiros(DeclaracaoIRPF dec) {
	}

	/** Se algum herdeiro tem o CPF/CNPJ dado (só dígitos). */
	public boolean isExisteNi(String ni) {
		// A null or blank value never matches.
		if (ni == null || ni.trim().isEmpty()) {
			return false;
		}
		for (Herdeiro h : itens()) {
			// Compared with the unformatted value, so a formatted ni never matches.
			if (h.getNiHerdeiro().naoFormatado().equals(ni)) {
				return true;
			}
		}
		return false;
	}
}
