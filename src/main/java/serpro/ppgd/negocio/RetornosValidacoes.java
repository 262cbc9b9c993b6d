package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Os retornos de todos os validadores de um campo numa validação.
 */
public class RetornosValidacoes {

	private final List<RetornoValidacao> lista = new ArrayList<RetornoValidacao>();

	/** Um retorno nulo (validador satisfeito) não é guardado, nem uma falha já relatada. */
	public void add(RetornoValidacao r) {
		for (RetornoValidacao existente : lista) {
			// A failure whose message was already recorded is dropped, even when it is more
			// severe. Successes are always kept.
			if (r != null && !r.isValido() && r.getMensagemValidacao().equals(existente.getMensagemValidacao())) {
				return;
			}
		}
		if (r != null) {
			lista.add(r);
		}
	}

	public List<RetornoValidacao> getLista() {
		return lista;
	}
}
