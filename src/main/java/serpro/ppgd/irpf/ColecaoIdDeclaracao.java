package serpro.ppgd.irpf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.negocio.Colecao;

/**
 * Os identificadores das declarações gravadas.
 */
public class ColecaoIdDeclaracao extends Colecao<IdentificadorDeclaracao> {

	/** Os identificadores, o de acesso mais recente primeiro. */
	@SuppressWarnings("unchecked")
	public List<IdentificadorDeclaracao> recuperarLista() {
		// Sorts a new list, so the collection's own order is left unchanged and each call returns
		// a separate list.
		List<IdentificadorDeclaracao> lista = new ArrayList<IdentificadorDeclaracao>(itens());
		Collections.sort(lista, new DataUltimoAcessoComparador());
		return lista;
	}
}
