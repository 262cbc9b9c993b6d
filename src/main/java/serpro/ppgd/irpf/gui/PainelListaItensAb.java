package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba de lista de uma ficha de rendimentos: a tabela dos itens da coleção com a linha de totais;
 * Novo inclui um item e abre o seu detalhe, Editar abre o detalhe do item selecionado, Excluir
 * exclui os selecionados. As subclasses dão as colunas, o detalhe e o nome da aba.
 */
public abstract class PainelListaItensAb extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;

	/** A ficha que contém a aba. */
	protected final Navegador navegador;

	protected PainelListaItensAb(Navegador navegador, Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
		// This is set only after super(), so it is still null while the superclass builds the
		// model and table.
		this.navegador = navegador;
	}

	/** As colunas da tabela (chamado na construção: só pode usar getColecao()). */
	protected abstract List<ModeloTabelaColunas.Coluna> criarColunas();

	/** O painel de detalhe que edita o item. */
	public abstract PainelDemonstrativoAb criarDetalhe(ObjetoNegocio item);

	@Override
	public abstract String getNomeAba();

	@Override
	protected AbstractInfoTableModel criarModelo() {
		return new ModeloTabelaColunas(getColecao(), criarColunas());
	}

	@Override
	protected SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		// SummaryTable holds the totals row, so the table has one more row than the collection.
		SummaryTable tabela = new SummaryTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		tabela.titulosColunas = ((ModeloTabelaColunas) modelo).getTitulos();
		return tabela;
	}

	/** A tabela começa ordenada pelo número do item. */
	@Override
	protected int getColunaOrdenacaoInicial() {
		return 0;
	}

	/** Só a coluna do número do item ordena. */
	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	protected void configurarColunas() {
		// Keeps the item-number column narrow: at most 45 pixels.
		getTabela().getColumnModel().getColumn(0).setMaxWidth(45);
	}

	@Override
	public String getTitulo() {
		// Inside a ficha the title is the ficha's name. Without a navegador it is the aba's own
		// name.
		return navegador != null ? navegador.getNomeFicha() : getNomeAba();
	}

	/** Inclui na coleção um item novo e devolve-o. */
	public ObjetoNegocio novoItem() {
		Colecao<?> colecao = getColecao();
		// novoObjeto() gives the position of the new item in the collection.
		ObjetoNegocio item = colecao.itens().get(colecao.novoObjeto());
		((ModeloListaItens) getTabela().getModel()).fireTableDataChanged();
		return item;
	}

	/** O item da linha selecionada (índice da visão), ou null sem seleção ou na linha dos totais. */
	public ObjetoNegocio getItemSelecionado() {
		int linha = getTabela().getSelectedRow();
		if (linha < 0) {
			return null;
		}
		// Converts the view row to the model row, because sorting changes the order shown.
		int modelo = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linha);
		return ((ModeloListaItens) getTabela().getModel()).getObjetoNegocio(modelo);
	}

	@Override
	public void incluirItem(ActionEvent evento) {
		// The item joins the collection before its detail opens, so the detail edits the stored
		// item.
		AppWindowController.trocaPainel(criarDetalhe(novoItem()));
	}

	@Override
	public void editarItem() {
		ObjetoNegocio item = getItemSelecionado();
		if (item == null) {
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}
		AppWindowController.trocaPainel(criarDetalhe(item));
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
