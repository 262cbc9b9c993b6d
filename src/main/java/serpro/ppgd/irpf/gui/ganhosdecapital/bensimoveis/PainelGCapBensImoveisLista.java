package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import classes.Alertas;

import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.ganhosdecapital.PainelGCapListaAb;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.negocio.Colecao;

/**
 * Painel UI com a lista de itens de Bens Imóveis dos Ganhos de Capital.
 */
public class PainelGCapBensImoveisLista extends PainelGCapListaAb {
	
	private static final long serialVersionUID = 1L;

	@Override
	protected final int getIndiceColunaOrdenacao() {
		return 0;
	}
	
	@Override
	protected final Integer[] getColunasOrdenaveis() {
		return null;
	}

	@Override
	protected final AbstractInfoTableModel createDataModel() {
		// The model wraps the bens imóveis collection held by the IRPFFacade singleton, so list
		// and facade share the same data.
		return new BensImoveisModel(IRPFFacade.getInstancia().getGanhosDeCapital().getBensImoveis());
	}

	@Override
	protected final void configurarColunas() {
		TableColumnModel colMod = getTabela().getColumnModel();
		
		// Widths are set for columns 0 through 4; the model must provide at least five columns or
		// getColumn throws.
		colMod.getColumn(0).setPreferredWidth(10);
		colMod.getColumn(1).setPreferredWidth(300);
		colMod.getColumn(2).setPreferredWidth(80);
		colMod.getColumn(3).setPreferredWidth(120);
		colMod.getColumn(4).setPreferredWidth(80);
	}

	@Override
	public final void abrirDetalhes() {
		// Verifica se existe um item selecionado na lista
		if (getTabela().getSelectedRow() >= 0) {
			
			// Recupera a linha selecionada na tabela
			int rowIndex = getTabela().getSelectedRow();
			
			// Recupera o ordenador de linhas da tabela
			TableRowSorter<ModeloListaItens> tableRowSorter = (TableRowSorter<ModeloListaItens>) getTabela().getRowSorter();
			
			// Converte a linha selecionada para o indice do modelo
			rowIndex = tableRowSorter.convertRowIndexToModel(rowIndex);
			
			// Recupera o modelo da tabela
			ModeloListaItens modeloListaBensImoveis = (ModeloListaItens) getTabela().getModel();
			
			// Recupera a colecao de bens alienados
			Colecao bensImoveisAlienados = (Colecao) modeloListaBensImoveis.getColecao();
			
			// Recupera o bem imovel alienado
			ItemDadosBemImovel bem = (ItemDadosBemImovel) bensImoveisAlienados.itens().get(rowIndex);
			
			// Abre o painel de detalhes
			AppWindowController.exibirPainel(new PainelGCapBensImoveisDetalhes(bem));
		} else {
			
            // Emite a mensagem de erro para instruir o usuario
			Alertas.exibirErro("ErroSelecioneItem");
		}
	}

	@Override
	public final void excluirSelecionados() {
		// Se ha uma linha selecionada
		BaseTable tabela = getTabela();
		// Nothing is asked or deleted when no row is selected; the user only gets the selection
		// error.
		if(tabela.getSelectedRows().length > 0) {
			
			// Pede a confirmacao do usuario
			boolean excluir = Alertas.confirmar("gcap_excluir_cpf");
			if(excluir) {
				
				// Conjunto dos CPFs a excluir
				Set<String> cpfsExcluir = new HashSet<String>(tabela.getSelectedRows().length);
				
				// Recupera o modelo da tabela
				ModeloListaItens modelo = (ModeloListaItens) tabela.getModel();
				
				// Recupera a colecao de Bens Imoveis
				Colecao col = (Colecao) modelo.getColecao();
				
				// Percorre todas as linhas selecionadas
				for(int viewIndex : tabela.getSelectedRows()) {
					
					// Recupera o indice na ordem do modelo (e nao a ordem da View)
					int modelIndex = ((TableRowSorter<ModeloListaItens>)tabela.getRowSorter()).convertRowIndexToModel(viewIndex);
					
					// Recupera o item
					ItemDadosBemImovel item = (ItemDadosBemImovel) col.itens().get(modelIndex);
					
					// Obtem os CPFs para excluir 
					cpfsExcluir.add(item.getCpf().naoFormatado());
				}
				
				// Exclui os itens de todos os CPFs selecionados
				IRPFFacade fachada = IRPFFacade.getInstancia();
				// Deletion is by CPF, so every item of that CPF goes, including unselected rows.
				for(String cpf : cpfsExcluir) {
					fachada.getGanhosDeCapital().excluirItemPorCPF(cpf);
				}
				
				// Avisa o JTable de que alguns dados foram excluídos
				modelo.fireTableDataChanged();
				
			}
			
		} else {
			
			// Avisa ao usuario que deve selecionar uma linha
			Alertas.exibirErro("ErroSelecioneItem");
		}
	}

	@Override
	protected final SortableTable createTableView(AbstractInfoTableModel dataModel, int indiceColunaOrdenacao,
			Integer[] colunasOrdenaveis) {
		SortableTable tabela = new SortableTable(dataModel, indiceColunaOrdenacao, colunasOrdenaveis);	
		// Only three column names are given although configurarColunas sizes five columns.
		tabela.nomesColunas = new String[] {
			"Item", 
			"Relação de bens imóveis alienados",
			"CPF"
		};
		return tabela;
	}

	@Override
	public final String getTitulo() {
		return "Ganhos de Capital - Bens Imóveis";
	}

	@Override
	public final ImageIcon getIcon() {
		return Alertas.getImagem("/icones/png40px/GC_imoveis.png");
	}
	
}
