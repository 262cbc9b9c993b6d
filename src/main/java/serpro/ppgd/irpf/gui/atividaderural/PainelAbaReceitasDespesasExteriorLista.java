/*
 * Lists the foreign rural revenues and expenses in a SummaryTable with six named columns. Adding
 * or editing opens a PainelAbaReceitasDespesasExteriorDetalhe on one ReceitaDespesa. The model
 * wraps the exterior revenue and expense collection from the IRPFFacade singleton. adicionar
 * appends to the collection held by the table's model, and editar maps the selected view row to a
 * model row before reading the collection.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.exterior.ColecaoReceitasDespesas;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.SummaryTable;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaReceitasDespesasExteriorLista extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;
		
	public PainelAbaReceitasDespesasExteriorLista(Navegador navegador){
	}
	
	@Override
	protected final String getChaveAjuda() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		return 1;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		// Only model columns 0 and 1 can be sorted.
		return new Integer[] {0,1};
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		// The model wraps the live exterior revenue and expense collection, so the table rows are
		// the items in that collection.
		return new ModeloReceitasDespesasExterior(IRPFFacade.getInstancia().getAtividadeRural().getExterior().getReceitasDespesas());
	}
	
	@Override
	protected final SortableTable criarTabela(AbstractInfoTableModel modelo, int propriedadeOrdenacao, Integer[] colunasOrdenaveis) {
		// A SummaryTable is returned where a SortableTable is expected, so it must be a
		// SortableTable subtype.
		SummaryTable tabela = new SummaryTable(modelo,propriedadeOrdenacao,colunasOrdenaveis);
	    // Six fixed headers are set here. The fourth keeps a literal "<br>".
	    tabela.nomesColunas = new String[] {"Item", "País", "Receita bruta total - moeda original", "Despesas de Custeio / Investimento<br>Total - Moeda original", "Resultado I Total - Moeda original", "Resultado I Total - US$"};
		
		return tabela;
	}

	@Override
	protected final void configurarColunas() {
	}

	@Override
	public final void adicionar(ActionEvent evt) {
		// The model must be a ModeloReceitasDespesasExterior. The new item goes into the
		// collection that this model holds.
		ModeloReceitasDespesasExterior model = (ModeloReceitasDespesasExterior) getTabela().getModel();
		ReceitaDespesa receitaDespesa = new ReceitaDespesa();
		((ColecaoReceitasDespesas) model.getColecao()).itens().add(receitaDespesa);
	
		// The panel switches before the refresh, and the detail panel receives the item that was
		// just appended.
		AppWindowController.trocaPainel(new PainelAbaReceitasDespesasExteriorDetalhe(receitaDespesa));
		
		ModeloReceitasDespesasExterior modeloReceitas = model;
		modeloReceitas.fireTableDataChanged();					
	}
		
	@Override
	public final void editar() {
		ModeloListaItens model = (ModeloListaItens) getTabela().getModel();		
		ReceitaDespesa receitaDespesa = null;
		
		// getSelectedRow returns -1 when nothing is selected, which leads to the
		// "ErroSelecioneItem" message.
		if (getTabela().getSelectedRow() >= 0 ) {
			int linhaSelecionada = getTabela().getSelectedRow();
			// The view row is converted to a model row because sorting reorders the display. For
			// example, view row 0 may be model row 3 after sorting by column 1.
			int linhaSelecionadaModel = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(linhaSelecionada);
			receitaDespesa = (ReceitaDespesa) ((Colecao)model.getColecao()).itens().get(linhaSelecionadaModel);			
						
			AppWindowController.trocaPainel(new PainelAbaReceitasDespesasExteriorDetalhe(receitaDespesa));	
		}else{
			Alertas.exibirMensagem("ErroSelecioneItem");						
		}
	}

	@Override
	public final String getMensagemConfirmacao() {
		// The message key is paired with the parameter "item(ns)" returned by
		// getParametrosConfirmacao.
		return "ConfirmaExcluirItens1";
	}
	
	@Override
	public final String[] getParametrosConfirmacao() {
		return new String[] {"item(ns)"};
	}

	@Override
	public final String getNomeAba() {
		return "Exterior";
	}
}
