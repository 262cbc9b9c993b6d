/*
 * Lists the rural activity debts in Brazil, taken from getBrasil().getDividas(), in a sortable
 * four-column table, and opens PainelAbaDividasBrasilDetalhe for a new or a selected DividaAR. The
 * two amount column titles come from ModeloDividasBrasil's column names with the HTML removed.
 * After each model refresh, atualizarModelo copies the model's current names into the header.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaDividasBrasilLista extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;

	public PainelAbaDividasBrasilLista(final Navegador navegador) {
		super();
	}

	@Override
	protected final String getChaveAjuda() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		// The initial sort is on column 1, "Discriminação". Only the item number and the
		// description columns can be sorted.
		return 1;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		return new ModeloDividasBrasil(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getDividas());
	}

	@Override
	protected final SortableTable criarTabela(final AbstractInfoTableModel modelo, final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
		final SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		// Each call to criarModelo builds a fresh model just to read one column name. The replace
		// calls strip the HTML wrapper: for example, "<html><center>A<br>B R$</center></html>"
		// becomes "A B " with the trailing space kept. Names without these fragments pass through
		// unchanged.
		tabela.titulosColunas = new String[] { "Item", "Discriminação", criarModelo().getColumnName(2).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "), criarModelo().getColumnName(3).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " ") };
		return tabela;
	}

	@Override
	protected final void configurarColunas() {

	}

	@Override
	public final void incluirItem(final ActionEvent evt) {
		// This cast requires the table's model to be a ModeloDividasBrasil, otherwise
		// ClassCastException is thrown.
		final ModeloListaItens model = (ModeloDividasBrasil) getTabela().getModel();
		final DividaAR obj = new DividaAR();

		// The debt is added before the panel switch, so the detail screen edits an object already
		// stored in the collection. fireTableDataChanged then refreshes the list rows.
		IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getDividas().itens().add(obj);
		AppWindowController.trocaPainel(new PainelAbaDividasBrasilDetalhe(obj));

		final ModeloDividasBrasil modeloAplicacoes = (ModeloDividasBrasil) model;
		model.fireTableDataChanged();
	}

	@Override
	public final void editarItem() {
		if (getTabela().getSelectedRow() >= 0) {
			final int row = getTabela().getSelectedRow();
			final TableRowSorter s = (TableRowSorter) getTabela().getRowSorter();
			// The selected view row is mapped through the sorter, so the right debt is opened when
			// the table is sorted.
			final int modelRow = s.convertRowIndexToModel(row);
			final ModeloListaItens model = (ModeloListaItens) getTabela().getModel();
			final DividaAR divida = (DividaAR) ((Colecao) model.getColecao()).itens().get(modelRow);

			AppWindowController.trocaPainel(new PainelAbaDividasBrasilDetalhe(divida));

		} else {
			Alertas.exibirMensagem("ErroSelecioneItem");// Favor selecionar um
			// item
		}
	}

	@Override
	public final String getMensagemConfirmacao() {
		return "ConfirmaExcluirItens2";
	}

	@Override
	public final String[] getParametrosConfirmacao() {
		return new String[] { "dívida(s)" };
	}

	/**
	 * Retorna o nome de aba correspondente à lista.<br>
	 * 
	 * @return O nome da aba.
	 */
	@Override
	public final String getNomeAba() {
		return "Brasil";
	}

	@Override
	public final void atualizarModelo() {
		// The inherited refresh runs first. Then every header is overwritten with the model's
		// column name, which may carry HTML. The repaint makes the new header text show without
		// waiting for another paint.
		super.atualizarModelo();
		final JTable table = getTabela();
		for (int index = 0; index < table.getColumnCount(); index++) {
			table.getColumnModel().getColumn(index).setHeaderValue(table.getModel().getColumnName(index));
		}
		table.getTableHeader().repaint();
	}
}
