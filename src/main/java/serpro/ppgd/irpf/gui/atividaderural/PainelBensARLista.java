/*
 * Lists the rural activity assets in a sortable table and opens the detail panel to add or edit
 * one. criarModelo wraps the asset collection from IRPFFacade in ModeloBensAR, criarTabela gives
 * the table its display names, and configurarColunas sets the widths. Adding appends a new BemAR
 * to that same collection before showing its form. Editing maps the selected view row back to a
 * model row to find the BemAR.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Colecao;

public class PainelBensARLista extends PainelListaAb {

    private static final long serialVersionUID = 1L;

    @Override
	protected final String getChaveAjuda() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Bens da Atividade Rural";
	}

	@Override
	public final String getTitulo() {
		return "Bens da Atividade Rural";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		// The initial sort uses model column 1, the code.
		return 1;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		// Only model columns 0 (Item) and 1 (Código) can be sorted.
		return new Integer[] { 0, 1 };
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		return new ModeloBensAR(IRPFFacade.getInstancia().getAtividadeRural().getBens());
	}

	@Override
	protected final SortableTable criarTabela(final AbstractInfoTableModel model,
			final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
		final SortableTable table = new SortableTable(model, colunaOrdenacao, colunasOrdenaveis);
		// The names are in model column order and match ModeloBensAR's five columns.
		table.nomesColunas = new String[] { "Item","Código", "País", "Discriminação", "Valor" };
		return table;
	}

	@Override
	protected final void configurarColunas() {
		final TableColumnModel tcModel = getTabela().getColumnModel();
		// Sets preferred widths in the ratio 5:5:100:200:50, which leaves the most room for the
		// description.
		tcModel.getColumn(0).setPreferredWidth(5);
		tcModel.getColumn(1).setPreferredWidth(5);
		tcModel.getColumn(2).setPreferredWidth(100);
		tcModel.getColumn(3).setPreferredWidth(200);
		tcModel.getColumn(4).setPreferredWidth(50);
	}

	@Override
	public final void incluirItem(final ActionEvent e) {

		final ModeloBensAR modelo = (ModeloBensAR) getTabela().getModel();

		final BemAR bem = new BemAR();
		// The empty asset joins the shared collection before its form opens. It is therefore
		// already in the list even if nothing is filled in.
		IRPFFacade.getInstancia().getAtividadeRural().getBens().itens().add(bem);

		PainelBensARDetalhe pb = new PainelBensARDetalhe(bem);
		AppWindowController.trocaPainel(pb);

		// Tells the table that the collection changed so the added row is shown.
		modelo.fireTableDataChanged();
	}

	@Override
	public final void editarItem() {
		// getSelectedRow() returns -1 when nothing is selected, which leads to the selection error
		// instead.
		if (getTabela().getSelectedRow() >= 0) {
			final int linha = getTabela().getSelectedRow();
			// The selection is a view index, and the sorter maps it to the collection index. For
			// example, if sorting puts the third stored asset on top, selecting row 0 gives
			// linhaModelo 2.
			int linhaModelo = ((TableRowSorter) getTabela().getRowSorter())
					.convertRowIndexToModel(linha);
			final ModeloListaItens modelo = (ModeloListaItens) getTabela().getModel();
			final Colecao colecao = (Colecao) modelo.getColecao();
			final BemAR bem = (BemAR) colecao.itens().get(linhaModelo);

			PainelBensARDetalhe pb = new PainelBensARDetalhe(bem);
			AppWindowController.trocaPainel(pb);

		} else
			Alertas.exibeErro("ErroSelecioneItem");
	}

	@Override
	public final String getMensagemConfirmacao() {
		// Message key for the delete confirmation; getParametrosConfirmacao supplies "bem(ns)" as
		// its parameter.
		return "ConfirmaExcluirItens1";
	}

	@Override
	public final String[] getParametrosConfirmacao() {
		return new String[] {"bem(ns)"};
	}

	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregaIcone("/icones/png40px/AR_bens.png");
	}

}
