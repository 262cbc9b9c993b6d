package serpro.ppgd.gui.pendencia;

import serpro.ppgd.negocio.Pendencia;

/**
 * Uma linha da tabela de pendências: o título de uma ficha (severidade 0, sem pendência) ou uma
 * pendência, com o texto a exibir.
 */
public class LinhaPendencia {

	private final int severidade;
	private final String campo;
	private final Pendencia pendencia;

	/** Linha de título. */
	LinhaPendencia(String titulo) {
		// Severity 0 matches neither ERRO nor AVISO. Title rows are never counted and show no
		// severity text.
		this.severidade = 0;
		this.campo = titulo;
		this.pendencia = null;
	}

	/** Linha de uma pendência: "nome do campo - mensagem", ou só a mensagem. */
	LinhaPendencia(Pendencia pendencia) {
		this.severidade = pendencia.getSeveridade();
		// With no field, or a blank field name, the row shows only the message. "CPF" with
		// "Inválido" gives "CPF - Inválido".
		String nome = pendencia.getCampoInformacao() == null ? "" : pendencia.getCampoInformacao().getNomeCampo();
		this.campo = nome == null || nome.trim().isEmpty() ? pendencia.getMensagem() : nome + " - " + pendencia.getMensagem();
		this.pendencia = pendencia;
	}

	public int getSeveridade() {
		return severidade;
	}

	public String getCampo() {
		return campo;
	}

	/** A pendência da linha; null nas linhas de título. */
	public Pendencia getPendencia() {
		return pendencia;
	}

	/** A severidade por extenso, para a tabela acessível. */
	public String getSeveridadeAsString() {
		// Any severity other than ERRO or AVISO, titles included, gives an empty string.
		switch (severidade) {
			case TableModelPendencia.ERRO:
				return "Erro";
			case TableModelPendencia.AVISO:
				return "Aviso";
			default:
				return "";
		}
	}
}
