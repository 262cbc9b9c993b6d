/*
 * Lists the foreign rural properties from the rural activity's Exterior identification collection
 * in a sortable table, and opens a detail panel for a new or a selected item. criarModelo wraps
 * that collection and criarTabela sets the four column titles. incluirItem and editarItem both
 * take an ImovelAR from that same collection and pass it to PainelAbaDadosImovelExteriorDetalhe
 * through AppWindowController.trocaPainel.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaDadosImovelExteriorLista extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;

	public PainelAbaDadosImovelExteriorLista(final Navegador navegador) {
		super();
	}

	@Override
	protected final String getChaveAjuda() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		// The initial sort is on column 1, which is "Código" in the titles set in criarTabela.
		// Only columns 0 and 1 can be sorted.
		return 1;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		return new serpro.ppgd.irpf.gui.atividaderural.ImoveisBrasilTableModel(IRPFFacade.getInstancia().getAtividadeRural()
				.getExterior().getIdentificacaoImovel(), false);
	}

	@Override
	protected final SortableTable criarTabela(final AbstractInfoTableModel modelo, final int colunaOrdenacao, final Integer[] colunasOrdenaveis) {
		final SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		tabela.titulosColunas = new String[] { "Item", "Código", "Nome", "Localização" };
		return tabela;
	}

	@Override
	protected final void configurarColunas() {

	}

	@Override
	public final void incluirItem(final ActionEvent evt) {
		// This cast ties the panel to ImoveisBrasilTableModel, so any other model returned by
		// criarModelo would throw ClassCastException here.
		final ModeloListaItens model = (ImoveisBrasilTableModel) getTabela().getModel();
		final ImovelAR imovelNovo = new ImovelAR();

		// The new item is added to the collection before the detail panel opens, so the panel
		// edits an object the declaration already holds. fireTableDataChanged then lets the list
		// show the extra row.
		IRPFFacade.getInstancia().getAtividadeRural().getExterior().getIdentificacaoImovel().itens().add(imovelNovo);
		AppWindowController.trocaPainel(new PainelAbaDadosImovelExteriorDetalhe(imovelNovo));

		final ImoveisBrasilTableModel modeloImoveis = (ImoveisBrasilTableModel) model;
		model.fireTableDataChanged();
	}

	@Override
	public final void editarItem() {
		// getSelectedRow returns -1 when nothing is selected, and that case falls through to the
		// "ErroSelecioneItem" alert.
		if (getTabela().getSelectedRow() >= 0) {
			final int row = getTabela().getSelectedRow();
			final TableRowSorter s = (TableRowSorter) getTabela().getRowSorter();
			// Sorting reorders only the view, so the selected view row is mapped to its model row
			// before the collection is indexed. For example, when the table is sorted by code,
			// view row 0 may be model row 2.
			final int modelRow = s.convertRowIndexToModel(row);
			final ModeloListaItens model = (ModeloListaItens) getTabela().getModel();
			final ImovelAR imovel = (ImovelAR) ((Colecao) model.getColecao()).itens().get(modelRow);
			AppWindowController.trocaPainel(new PainelAbaDadosImovelExteriorDetalhe(imovel));
		} else {
			Alertas.exibirMensagem("ErroSelecioneItem");// Favor selecionar um
			// item
		}
	}

	@Override
	public final String getMensagemConfirmacao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public final ImageIcon getIconeAba() {
		return null;
	}

	@Override
	public final String[] getParametrosConfirmacao() {
		return new String[] { "imóvel(is)" };
	}

	/**
	 * Retorna o nome de aba correspondente à lista.<br>
	 * 
	 * @return O nome da aba.
	 */
	@Override
	public final String getNomeAba() {
		return "Exterior";
	}
}
