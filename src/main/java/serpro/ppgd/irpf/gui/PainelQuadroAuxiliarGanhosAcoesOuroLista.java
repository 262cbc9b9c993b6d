/*
 * Lists the gains collection from getColecaoQuadro in a ModeloTabelaGanhosAcoesOuro model. Editing
 * opens PainelEdicaoItemGanhosAcoesOuro on the selected item with true. Adding builds a fresh item
 * from the collection and opens the same editor with false. Both redraw the table once the dialog
 * call returns.
 */
package serpro.ppgd.irpf.gui;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.negocio.Colecao;

/**
 * List of gold and share gains for an auxiliary table; its SummaryTable keeps a totals row last,
 * and only column 0 can be sorted.
 */
public class PainelQuadroAuxiliarGanhosAcoesOuroLista extends PainelQuadroAuxiliarListaAb{

	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarGanhosAcoesOuroLista(ColecaoItemQuadroGanhosAcoesOuro colecao, String titulo) {
		super(colecao, titulo);
	}

	@Override
	public final boolean isCadastroUnico() {
		return true;
	}

	@Override
	protected final String getSufixoTitulo() {
		return "";
	}
	
	@Override
	protected final Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		return new ModeloTabelaGanhosAcoesOuro((ColecaoItemQuadroGanhosAcoesOuro)getColecaoQuadro());
	}

	@Override
	protected final SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new SummaryTable(modelo, colunaOrdenacao, colunasOrdenaveis);
	}

	@Override
	public final void editarItem() {
		ModeloListaItens modelo = (ModeloListaItens) getTabela().getModel();

		// Rejects no selection (-1) and the last view row. For example, with four view rows only
		// rows 0 to 2 can be edited.
		if (getTabela().getSelectedRow() < 0 || getTabela().getSelectedRow() >= getTabela().getRowCount() - 1){
			Alertas.exibirErro("ErroSelecioneItem");
			return;
		}

		int sel = getTabela().getSelectedRow();
		// Sorting on column 0 reorders view rows, so the view index is converted before indexing
		// the collection's item list.
		int conv = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(sel);
		final Colecao<ItemQuadroGanhosAcoesOuro> colecao = (Colecao<ItemQuadroGanhosAcoesOuro>)modelo.getDados();
		// The item is read from the model's data, while the editor below receives
		// getColecaoQuadro().
		ItemQuadroGanhosAcoesOuro i = colecao.itens().get(conv);
		
		final PainelEdicaoItemGanhosAcoesOuro painel = new PainelEdicaoItemGanhosAcoesOuro(
				(ColecaoItemQuadroGanhosAcoesOuro)getColecaoQuadro(),
				i, true);
		
		Alertas.exibirDialogo(painel, true, "Rendimentos", false);
		// Redraws every row after the dialog call, so edits made through the editor show in the
		// table.
		modelo.fireTableDataChanged();
	}
	
	@Override
	public final void incluirItem(ActionEvent e) {
		ColecaoItemQuadroGanhosAcoesOuro colecao = (ColecaoItemQuadroGanhosAcoesOuro)getColecaoQuadro();
		// The new item is built from colecao.getDec().get() and the collection itself.
		ItemQuadroGanhosAcoesOuro item = new ItemQuadroGanhosAcoesOuro(
				colecao.getDec().get(),
				colecao);
		
		// The editor receives false here, unlike the true passed by editarItem. The table is
		// redrawn after the dialog call whatever the user chose.
		Alertas.exibirDialogo(new PainelEdicaoItemGanhosAcoesOuro(
				colecao, item, false), true, "Rendimentos", false);
		((ModeloTabelaGanhosAcoesOuro)getTabela().getModel()).fireTableDataChanged();
	}

}
