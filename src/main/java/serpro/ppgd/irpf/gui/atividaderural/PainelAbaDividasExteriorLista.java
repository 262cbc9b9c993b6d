/*
 * Shows the foreign rural-activity debts as a sortable list tab. Adding or editing a row opens a
 * PainelAbaDividasExteriorDetalhe on one DividaAR. Both the model and adicionar reach the debt
 * collection through the IRPFFacade singleton, through
 * getAtividadeRural().getExterior().getDividas(). criarTabela takes the headers of columns 2 and 3
 * from a model's HTML column names with the markup removed. atualizarModelo copies the model's
 * column names back into the header after each refresh.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.Alertas;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.Aba;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.negocio.Colecao;

public class PainelAbaDividasExteriorLista extends PainelListaAb implements Aba {

	private static final long serialVersionUID = 1L;
		
	public PainelAbaDividasExteriorLista(Navegador navegador){ 	    
	}

	@Override
	protected final String getChaveAjuda() {
		return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		return 1;
	}

	@Override
	protected final Integer[] getColunasOrdenaveis() {
		// Sortable columns are given by model index, so only columns 0 and 1 can be sorted.
		return new Integer[] {0,1};
	}

	@Override
	protected final AbstractInfoTableModel criarModelo() {
		// A new ModeloDividasBrasil is built over the live exterior debt collection on each call,
		// so every call returns a separate model over the same items.
		return new ModeloDividasBrasil(IRPFFacade.getInstancia().getAtividadeRural().getExterior().getDividas());
	}

	@Override
	protected final SortableTable criarTabela(
			AbstractInfoTableModel modelo,
			int propriedadeOrdenacao,
			Integer[] colunasOrdenaveis) {
		SortableTable tabela = new SortableTable(modelo,propriedadeOrdenacao,colunasOrdenaveis);
	    // The first two headers are fixed. The last two come from a freshly built model's HTML
	    // names with the wrappers stripped and "<br>" turned into a space. For example,
	    // "<html><center>Valor<br>R$</center></html>" becomes "Valor<br>", and then "Valor " with
	    // a trailing space.
	    tabela.nomesColunas = new String[] {"Item", "Discriminação",criarModelo().getColumnName(2).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " "),  criarModelo().getColumnName(3).replace("<html><center>", "").replace("R$</center></html>", "").replace("<br>", " ")};

	    return tabela;
	}

	@Override
	protected final void configurarColunas() {
	}

	@Override
	public final void adicionar(ActionEvent evt) {
		// The table's model must be a ModeloDividasBrasil, or this cast throws ClassCastException.
		ModeloListaItens model = (ModeloDividasBrasil) getTabela().getModel();
		DividaAR dividaAR = new DividaAR();
		// The empty debt is appended to the collection before the detail panel opens, so the panel
		// edits an item that is already in the list.
		IRPFFacade.getInstancia().getAtividadeRural().getExterior().getDividas().itens().add(dividaAR);
	
		AppWindowController.trocaPainel(new PainelAbaDividasExteriorDetalhe(dividaAR));
		
		ModeloDividasBrasil modeloDividas = (ModeloDividasBrasil) model;
		// Fired after the panel switch so the table picks up the extra row.
		modeloDividas.fireTableDataChanged();					
	} 	
		
	@Override
	public final void editar() {
		ModeloListaItens model = (ModeloListaItens) getTabela().getModel();
		DividaAR dividaAR = null;
		
		// JTable returns -1 when no row is selected, which leads to the error message below.
		if (getTabela().getSelectedRow() >= 0 ) {
			int linhaSelecionada = getTabela().getSelectedRow();
			// Sorting reorders the view rows, so the view index is converted to a model index
			// before the collection is read. Without this step a sorted table would open the wrong
			// debt. The row sorter must be a non-null TableRowSorter.
			int linhaSelecionadaModel = ((TableRowSorter)getTabela().getRowSorter()).convertRowIndexToModel(linhaSelecionada);
			dividaAR = (DividaAR) ((Colecao)model.getColecao()).itens().get(linhaSelecionadaModel);			
						
			AppWindowController.trocaPainel(new PainelAbaDividasExteriorDetalhe(dividaAR));	
		}else{
			Alertas.exibirMensagem("ErroSelecioneItem");						
		}	
	}

	@Override
	public final String getMensagemConfirmacao() {
		// The message key takes the parameter returned by getParametrosConfirmacao.
		return "ConfirmaExcluirItens2";
	}
	
	@Override
	public final String[] getParametrosConfirmacao() {
		return new String[] {"dívida(s)"};
	}

	@Override
	public final String getNomeAba() {
		return "Exterior";
	}

	@Override
	public final void atualizarModelo() {
	    // After the base refresh, the header of view column i is set from model column i, and the
	    // header is then repainted. Changing a header value does not redraw the header by itself.
	    super.atualizarModelo();
		JTable table = getTabela();
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setHeaderValue(table.getModel().getColumnName(i));
		}
		table.getTableHeader().repaint();	    
	}
}
