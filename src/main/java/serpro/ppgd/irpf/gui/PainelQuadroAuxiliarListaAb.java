package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Base das listas de quadro auxiliar exibidas em diálogo: a tabela dos itens do quadro, com o
 * título do quadro (mais o sufixo da subclasse) e a barra Editar, Novo e Excluir.
 */
public abstract class PainelQuadroAuxiliarListaAb extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;

	protected PainelQuadroAuxiliarListaAb(Colecao<? extends ObjetoNegocio> colecao, String titulo) {
		super(colecao);
		this.titulo = titulo;
	}

	/** O quadro editado pela lista. */
	public final Colecao<? extends ObjetoNegocio> getColecaoQuadro() {
		return getColecao();
	}

	/**
	 * Cadastro único: o quadro é o único lugar onde o valor da linha da ficha é informado (a
	 * ficha mostra só o total do quadro).
	 */
	public abstract boolean isCadastroUnico();

	/** O que se acrescenta ao título do quadro (a ficha de origem, por exemplo). */
	protected abstract String getSufixoTitulo();

	@Override
	public String getTitulo() {
		// The suffix is joined with no separator, so any spacing must come from getSufixoTitulo().
		return titulo + getSufixoTitulo();
	}

	@Override
	protected String getChaveAjuda() {
		return HelpTopics.nomePainelDadosRendIsentos;
	}

	@Override
	protected int getColunaOrdenacaoInicial() {
		// Starts sorted by model column 1.
		return 1;
	}

	/**
	 * Left empty on purpose: columns keep their default widths.
	 */
	@Override
	protected void configurarColunas() {
	}

	@Override
	public String getMensagemConfirmacao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosConfirmacao() {
		return new String[] { "item(ns)" };
	}
}
