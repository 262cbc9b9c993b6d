/*
 * Shows the current declaration's foreign-currency capital-gain items held in reais and foreign
 * currency as a three-column table. It serves as one tab of the parent list panel by overriding
 * its hooks for title, model, table, column widths and sort column. Editing and deleting both turn
 * selected view rows into model rows through the table's row sorter before reading the collection,
 * so a sorted view still maps to the right items. Deleting by CPF collects the distinct CPFs of
 * the selected rows, removes their items through the facade, then rebuilds the components and
 * refreshes the model.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendreaisme;

import classes.AcaoPadrao;
import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMELista;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;
import serpro.ppgd.negocio.Colecao;

public class PainelGCMERendReaisMELista extends PainelGCMELista implements Aba {

	private static final long serialVersionUID = 1L;

	public PainelGCMERendReaisMELista(Navegador navegador) {
		super();
	}

	@Override
	protected final String getTitulo() {
		return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
	}

	@Override
	public final String getDescricaoPainel() {
		return "Moeda Estrangeira - Bens, Direitos e Aplicações Financeiras";
	}

	/**
	 * Column 0, the item number column, is the initial sort column.
	 */
	@Override
	protected final int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		return null;
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		// The model wraps the declaration's own collection rather than a copy, so deletions made
		// through the facade show up once fireTableDataChanged is called.
		return new RendReaisMETableModel(AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira().getRendAuferidosReaisMoedaEstrangeira());
	}

	/**
	 * Indices 0 to 2 match the three columns of RendReaisMETableModel: a narrow item number, a
	 * wide asset description and a medium CPF column. These are preferred widths only, so the
	 * layout may still resize them.
	 */
	@Override
	protected final void ajustarLarguraColunas() {
		TableColumnModel columnModel = getTabela().getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(5);
		columnModel.getColumn(1).setPreferredWidth(400);
		columnModel.getColumn(2).setPreferredWidth(80);
	}

	@Override
	protected final SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		// These headers repeat the names in RendReaisMETableModel.getColumnName, so a column
		// change must be made in both places.
		tabela.titulosColunas = new String[] { "Item", "Relação de bens, direitos ou aplicações financeiras", "CPF" };
		return tabela;
	}

	@Override
	public final void editarItemSelecionado() {
		// getSelectedRow returns -1 when no row is selected, which leads to the alert branch.
		if (getTabela().getSelectedRow() >= 0) {
			int linhaVisao = getTabela().getSelectedRow();
			// The view may be sorted, so the row is converted. For example, if sorting shows model
			// row 2 first, selecting the top row opens item 2. The cast requires the table's
			// sorter to be a TableRowSorter.
			int linhaModelo = ((TableRowSorter<?>) getTabela().getRowSorter()).convertRowIndexToModel(linhaVisao);
			ModeloListaItens modeloLocal = (ModeloListaItens) getTabela().getModel();
			Colecao colecao = (Colecao)(modeloLocal.getColecao());
			// The model row equals the item's index in colecao.itens(), the same indexing
			// RendReaisMETableModel.getInformacaoAt uses.
			ItemDadosRendReaisME item = (ItemDadosRendReaisME) colecao.itens().get(linhaModelo);
			AppWindowController.trocaPainel(new PainelGCMERendReaisMEDetalhe(item));
		} else {
			Alertas.exibirAlerta("ErroSelecioneItem");
		}
	}

	@Override
	public final void excluirItensPorCPF() {
		BaseTable tabela = getTabela();
		if (tabela.getSelectedRows().length > 0) {
			if (Alertas.confirmarAcao("me_excluir_cpf")) {
				// A set is used so that two selected rows with the same CPF lead to a single
				// deletion call.
				Set<String> setCPFs = new HashSet<String>(tabela.getSelectedRows().length);

				ModeloListaItens modeloLocal = (ModeloListaItens) tabela.getModel();
				Colecao colecao = (Colecao)(modeloLocal.getColecao());

				// All CPFs are read before any deletion, because removing items would shift the
				// collection indices that the row conversion relies on.
				for (int linhaVisao : tabela.getSelectedRows()) {
					int linhaModelo = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linhaVisao);
					setCPFs.add((((ItemDadosRendReaisME) colecao.itens().get(linhaModelo)).getDadoReais().getCpf()).naoFormatado());
				}

				for (String cpf : setCPFs) {
					IRPFFacade.getInstancia().getMoedaEstrangeira().excluirItemPorCPF(cpf);
				}

				// The components are rebuilt and the model notified so that the table drops the
				// rows the facade removed.
				inicializarComponentes();
				modeloLocal.fireTableDataChanged();
			}
		} else {
			classes.Alertas.exibirAlerta("ErroSelecioneItem");
		}
	}

	@Override
	public final void executarAcaoPainel(ActionEvent evento) {
		// The standard action runs first, then the panel rebuilds and refreshes so that any change
		// the action made to the collection is shown.
		new AcaoPadrao().executarAcao(evento);
		ModeloListaItens modeloLocal = (ModeloListaItens) getTabela().getModel();
		inicializarComponentes();
		modeloLocal.fireTableDataChanged();
	}

	@Override
	public final String getNomeAba() {
		return "Reais e Moeda Estrangeira";
	}

}
