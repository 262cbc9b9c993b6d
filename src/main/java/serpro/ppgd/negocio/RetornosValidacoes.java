package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Os retornos de todos os validadores de um campo numa validação.
 */
public class RetornosValidacoes {

	private final List<RetornoValidacao> lista = new ArrayList<RetornoValidacao>();

	/** Um retorno nulo (validador satisfeito) não é guardado. */
	public void add(RetornoValidacao r) {
		if (r != null) {
			lista.add(r);
		}
	}

	public List<RetornoValidacao> getLista() {
		return lista;
	}
}
