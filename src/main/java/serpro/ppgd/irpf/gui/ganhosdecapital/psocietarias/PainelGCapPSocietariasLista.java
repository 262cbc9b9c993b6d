/*
 * Lists every company-share item held by the IRPFFacade ganhos de capital data, filling in the
 * hooks of PainelGCapListaAb. The hooks supply the table model, a SortableTable with column
 * tooltips, preferred column widths and the initial sort column. abrirDetalhes maps the selected
 * view row back to the model and opens the detail panel for that item. excluirSelecionados gathers
 * the CPFs of the selected rows and asks the facade to delete by CPF, then refreshes the model.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias;

import classes.Alertas;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelGCapListaAb;
import serpro.ppgd.negocio.Colecao;

public class PainelGCapPSocietariasLista extends PainelGCapListaAb
{
	private static final long serialVersionUID = 1L;

	@Override
	protected final String getChaveAjuda()
	{
		return "Demonstrativo de Ganhos de Capital";
	}

	@Override
	public final String getTitulo()
	{
		return "Ganhos de Capital - Participações Societárias";
	}

	@Override
	protected final int getColunaOrdenacaoInicial()
	{
	    return 0;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis()
	{
		// Returns null instead of an array of column indexes; criarTabela passes it on unchanged
		// to SortableTable.
		return null;
	}

	@Override
	protected final AbstractInfoTableModel criarModelo()
	{
		return new ModeloParticipacoesSocietarias(IRPFFacade.getInstancia().getGanhosDeCapital().getParticipacoesSocietarias());
	}

	@Override
	protected final void configurarColunas()
	{
		// Assumes the model has at least five columns; getColumn throws if a column index is out
		// of range. The widths are preferred widths, so the table may still resize the columns.
		TableColumnModel columnModel = this.getTabela().getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(10);
		columnModel.getColumn(1).setPreferredWidth(300);
		columnModel.getColumn(2).setPreferredWidth(80);
		columnModel.getColumn(3).setPreferredWidth(120);
		columnModel.getColumn(4).setPreferredWidth(80);
	}

	@Override
	protected final SortableTable criarTabela(AbstractInfoTableModel modelo, int colunaOrdenacao, Integer[] colunasOrdenaveis)
	{
		SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunasOrdenaveis);
		// Tooltips are supplied for the first three columns only.
		tabela.dicasColunas = new String[] { "Item", "Relação de participações societárias alienadas", "CPF" };
		return tabela;
	}

	@Override
	public final void abrirDetalhes()
	{
		// getSelectedRow returns -1 when nothing is selected, which leads to the error message
		// below.
		if(this.getTabela().getSelectedRow() >= 0)
		{
			int indexSelecionado = this.getTabela().getSelectedRow();
			// The view index must be converted, because sorting changes the row order. For
			// example, view row 0 may show model row 3, and indexing the collection with 0 would
			// open the wrong item. This assumes the table's row sorter is a TableRowSorter.
			int itemSelecionado = ((TableRowSorter<?>) this.getTabela().getRowSorter()).convertRowIndexToModel(indexSelecionado);
			ModeloListaItens modeloListaItens = (ModeloListaItens) this.getTabela().getModel();
			Colecao colecao = (Colecao) modeloListaItens.getColecao();
			// The model index is used directly as a position in the collection's item list.
			ItemDadosPSocietarias itemPSocietarias = (ItemDadosPSocietarias) colecao.itens().get(itemSelecionado);
			// Replaces the current screen with the detail panel of the chosen item.
			AppWindowController.trocaPainel(new PainelGCapPSocietariasDetalhes(itemPSocietarias));
		}
		else
			Alertas.exibirMensagem("ErroSelecioneItem");
	}

	@Override
	public final void excluirSelecionados()
	{
		BaseTable tabela = this.getTabela();
		if(tabela.getSelectedRows().length > 0)
		{
			if(Alertas.confirmar("gcap_excluir_cpf"))
			{
				// The set removes duplicate CPFs. For example, three selected rows where two share
				// a CPF lead to two deletion calls, not three.
				Set<String> set = new HashSet<String>(tabela.getSelectedRows().length);
				ModeloListaItens modeloListaItens = (ModeloListaItens) tabela.getModel();
				Colecao colecao = (Colecao) modeloListaItens.getColecao();
				// All CPFs are gathered before any deletion, so every view-to-model conversion is
				// done against the unchanged collection.
				for(int i : tabela.getSelectedRows())
				{
					int itemSelecionado = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(i);
					set.add(((ItemDadosPSocietarias) colecao.itens().get(itemSelecionado)).getCpf().naoFormatado());
				}
				for(String cpf : set)
					IRPFFacade.getInstancia().getGanhosDeCapital().excluirItemPorCPF(cpf);
				// Tells the table that the whole data set may have changed after the deletions.
				modeloListaItens.fireTableDataChanged();
			}
		}
		else
			Alertas.exibirMensagem("ErroSelecioneItem");
	}

	@Override
	public final ImageIcon getIcone()
	{
		return Alertas.carregarIcone("/icones/png40px/GC_socio.png");
	}
}
