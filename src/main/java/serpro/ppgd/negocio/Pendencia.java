package serpro.ppgd.negocio;

/**
 * Uma falha de validação de um campo, com o que é preciso para levar o usuário até ele: a
 * classe do painel, o número do item na lista (1 em diante; -1 quando não é item de lista) e a aba.
 */
public class Pendencia {

	/**
	 * A reference to the field, so it shows the field's current content.
	 */
	private final Informacao campoInformacao;
	private final String mensagem;
	private final int severidade;
	private final String classePainel;
	private final int numItem;
	private final String nomeAba;

	public Pendencia(Informacao campoInformacao, RetornoValidacao retorno, String classePainel, int numItem,
			String nomeAba) {
		this.campoInformacao = campoInformacao;
		// Message and severity are copied now, so later validations of the field do not change
		// this pendency.
		this.mensagem = retorno.getMensagemValidacao();
		this.severidade = retorno.getSeveridade();
		this.classePainel = classePainel;
		this.numItem = numItem;
		this.nomeAba = nomeAba;
	}

	public Informacao getCampoInformacao() {
		return campoInformacao;
	}

	public String getMensagem() {
		return mensagem;
	}

	public int getSeveridade() {
		return severidade;
	}

	public String getClassePainel() {
		return classePainel;
	}

	public int getNumItem() {
		return numItem;
	}

	public String getNomeAba() {
		return nomeAba;
	}
}
