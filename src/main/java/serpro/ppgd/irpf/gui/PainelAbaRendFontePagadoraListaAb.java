package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.util.List;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Base das abas de rendimentos informados por fonte pagadora e beneficiário (rendimentos isentos e
 * rendimentos sujeitos à tributação exclusiva): a tabela com o tipo de rendimento, a fonte
 * pagadora, o beneficiário e o valor; a escolha do tipo no Novo e a linha selecionada no Editar.
 */
public abstract class PainelAbaRendFontePagadoraListaAb extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Rendimentos por Fonte Pagadora";

	private final Navegador navegador;
	private final String nomeFicha;

	/** nomeFicha: o título da aba quando não há navegador. */
	protected PainelAbaRendFontePagadoraListaAb(Navegador navegador, String nomeFicha) {
		super();
		this.navegador = navegador;
		this.nomeFicha = nomeFicha;
	}

	@Override
	protected SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		// Column 0, "Item", is the only sortable column (getColunasOrdenaveis) and is also the
		// initial sort column. Its width is capped at 45.
		tabela.titulosColunas = new String[] { "Item", "Tipo de Rendimento", "Fonte Pagadora", "Beneficiário", "Valor (R$)" };
		return tabela;
	}

	@Override
	protected void configurarColunas() {
		getTabela().getColumnModel().getColumn(0).setMaxWidth(45);
	}

	@Override
	protected int getColunaOrdenacaoInicial() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public String getTitulo() {
		// With a navigator, the title follows the navigator's ficha name. Without one, it is the
		// name given to the constructor.
		return navegador != null ? navegador.getNomeFicha() : nomeFicha;
	}

	/** Pergunta o tipo de rendimento (entre os tipos dados) e devolve o seu código; null se cancelado. */
	protected static String escolherTipo(List<ElementoTabela> tipos) {
		String[] opcoes = new String[tipos.size()];
		for (int i = 0; i < opcoes.length; i++) {
			// Each option reads "code - description". The return below takes back everything
			// before the first " - ", so a code must not itself contain " - ". Example: "10 -
			// Bolsas" gives "10".
			opcoes[i] = tipos.get(i).getConteudo(0) + " - " + tipos.get(i).getConteudo(1);
		}
		Object escolha = Alertas.escolher("Escolha o tipo de rendimento:", opcoes);
		if (escolha == null) {
			return null;
		}
		return escolha.toString().substring(0, escolha.toString().indexOf(" - "));
	}

	/** A linha do modelo selecionada na tabela; sem seleção, avisa e devolve -1. */
	protected int getLinhaModeloSelecionada() {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			Alertas.exibirErro("ErroSelecioneItem");
			return -1;
		}
		// Once the table is sorted, the view row and the model row differ, so the index is
		// converted before the model is read.
		return ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
	}

	@Override
	public String getMensagemConfirmacao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosConfirmacao() {
		return new String[] { "rendimento(s)" };
	}
}
