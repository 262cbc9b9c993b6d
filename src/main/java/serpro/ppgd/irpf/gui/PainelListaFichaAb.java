package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha de lista de itens (dependentes, bens, pagamentos...): a tabela dos itens da coleção, com
 * Editar, Novo e Excluir. Novo acrescenta um item à coleção e abre o seu painel de detalhe, que
 * edita esse mesmo item; Editar abre o detalhe do item selecionado. Os itens deixados em branco
 * saem da coleção quando a lista volta a ser exibida.
 */
public abstract class PainelListaFichaAb<T extends ObjetoNegocio> extends PainelListaAb {

	private static final long serialVersionUID = 1L;

	protected PainelListaFichaAb(Colecao<T> colecao) {
		super(colecao);
	}

	/** O modelo da tabela, com as colunas da ficha (chamado durante a construção). */
	protected abstract ModeloColunasItens<T> criarModeloColunas();

	/** Larguras preferidas das colunas, a do item primeiro. */
	protected abstract int[] getLargurasColunas();

	/** O painel que edita o item. */
	protected abstract PainelDemonstrativoAb criarDetalhe(T item);

	/** Como os itens são chamados na confirmação da exclusão, ex.: "dependente(s)". */
	protected abstract String getNomeItens();

	/** Caminho do ícone da ficha. */
	protected abstract String getCaminhoIcone();

	/**
	 * Count of totals already placed. Each new total goes in at this index, so totals stay left of
	 * the buttons in the order they were added.
	 */
	private int totais;

	/** Mostra um total da ficha (só exibido) na barra de ferramentas, à esquerda dos botões. */
	protected final void adicionarTotal(String rotulo, Informacao<?> total) {
		JPanel painel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		painel.setOpaque(false);
		painel.add(GradeCampos.criarRotulo(rotulo));
		JEditValor campo = new JEditValor();
		campo.setInformacao(total);
		// Only the width is fixed (140); the editor keeps its own preferred height.
		campo.setPreferredSize(new Dimension(140, campo.getPreferredSize().height));
		campo.getAccessibleContext().setAccessibleName(rotulo);
		painel.add(campo);
		getBarraFerramentas().add(painel, totais++);
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		return criarModeloColunas();
	}

	/**
	 * The cast holds because the constructor only accepts a Colecao<T>.
	 */
	@SuppressWarnings("unchecked")
	public final Colecao<T> getItens() {
		return (Colecao<T>) getColecao();
	}

	/**
	 * The table model is always the one built by criarModeloColunas(), so the cast holds.
	 */
	@SuppressWarnings("unchecked")
	protected final ModeloColunasItens<T> getModelo() {
		return (ModeloColunasItens<T>) getTabela().getModel();
	}

	@Override
	protected int getColunaOrdenacaoInicial() {
		// Ordenada de início pela coluna do item
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Colunas que podem ser ordenadas: o item e a primeira coluna de dados
		return new Integer[] { 0, 1 };
	}

	@Override
	protected SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		// The sortable table takes its column names from the model's titles, not from
		// getColumnName().
		tabela.nomesColunas = ((ModeloColunasItens<?>) modelo).getTitulos();
		return tabela;
	}

	@Override
	protected void configurarColunas() {
		TableColumnModel colunas = getTabela().getColumnModel();
		int[] larguras = getLargurasColunas();
		// Stops at whichever is shorter. Extra widths are ignored, and columns without a width
		// keep the default.
		for (int i = 0; i < larguras.length && i < colunas.getColumnCount(); i++) {
			colunas.getColumn(i).setPreferredWidth(larguras[i]);
		}
	}

	/** Novo: o item entra na coleção (e recebe os validadores que a declaração liga) e é aberto. */
	@Override
	public void incluirItem(ActionEvent e) {
		// novoObjeto() gives the position of the new item, which is read back from the list.
		T item = getItens().itens().get(getItens().novoObjeto());
		// Refreshes the table now, so the new row is there when the user comes back from the
		// detail.
		getModelo().fireTableDataChanged();
		AppWindowController.trocaPainel(criarDetalhe(item));
	}

	/** O item da linha selecionada, ou null sem seleção. */
	public T getItemSelecionado() {
		// The selected row is a view index and may be sorted.
		int linha = getTabela().getSelectedRow();
		if (linha < 0 || linha >= getTabela().getRowCount()) {
			return null;
		}
		// With no row sorter, view and model indices are the same.
		int linhaModelo = getTabela().getRowSorter() == null ? linha : getTabela().getRowSorter().convertRowIndexToModel(linha);
		// A model row beyond the collection has no item, so it returns null like no selection.
		return linhaModelo < getItens().itens().size() ? getModelo().getItem(linhaModelo) : null;
	}

	@Override
	public void editarItem() {
		T item = getItemSelecionado();
		if (item == null) {
			Alertas.exibeErro("ErroSelecioneItem");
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
		return new String[] { getNomeItens() };
	}

	@Override
	public ImageIcon getIcone() {
		return Alertas.carregaIcone(getCaminhoIcone());
	}
}
