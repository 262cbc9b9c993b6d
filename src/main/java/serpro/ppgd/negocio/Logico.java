package serpro.ppgd.negocio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Campo de opção: o conteúdo é o código de uma das opções registradas com addOpcao.
 */
public class Logico extends Informacao<String> {

	public static final String SIM = "S";
	public static final String NAO = "N";
	public static final String LABEL_SIM = "Sim";
	public static final String LABEL_NAO = "Não";

	/**
	 * Keeps registration order. Registering a code again replaces its label but keeps its place.
	 */
	private final Map<String, String> opcoes = new LinkedHashMap<String, String>();

	public Logico() {
	}

	public Logico(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public void addOpcao(String valor, String label) {
		opcoes.put(valor, label);
	}

	/** Opções na ordem em que foram registradas: código e rótulo. */
	public Map<String, String> getOpcoes() {
		return opcoes;
	}

	public String getLabelOpcao(String valor) {
		// null for a code never registered.
		return opcoes.get(valor);
	}
}
