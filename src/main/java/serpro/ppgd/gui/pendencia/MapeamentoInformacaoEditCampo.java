package serpro.ppgd.gui.pendencia;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import serpro.ppgd.negocio.Informacao;

/**
 * Liga cada campo (Informacao) ao componente de tela que o edita, para que a escolha de uma
 * pendência leve o foco ao campo. Os editores se associam ao receber o campo; as associações
 * são desfeitas quando a declaração é fechada.
 */
public class MapeamentoInformacaoEditCampo {

	/**
	 * Shared by all screens. It holds the components until limpaAssociacoes, and lookup uses
	 * Informacao's equals and hashCode.
	 */
	private static final Map<Informacao, JComponent> associacoes = new HashMap<Informacao, JComponent>();

	private MapeamentoInformacaoEditCampo() {
	}

	/** Associa o campo ao componente que recebe o foco; vale a última associação. */
	public static synchronized void associa(Informacao informacao, JComponent componenteFoco) {
		// Null on either side is ignored, so a later lookup for that field gives null.
		if (informacao != null && componenteFoco != null) {
			associacoes.put(informacao, componenteFoco);
		}
	}

	/** O componente associado ao campo, ou null. */
	public static synchronized JComponent obtemComponente(Informacao informacao) {
		return associacoes.get(informacao);
	}

	/**
	 * Drops every association at once, for all declarations.
	 */
	public static synchronized void limpaAssociacoes() {
		associacoes.clear();
	}
}
