/*
 * Lists the cash foreign-currency items of the declaration in a three-column sortable table (item,
 * alienated currencies, CPF) and opens each row's PainelGCMEEspecieDetalhe page. criarModelo reads
 * the data through IRPFFacade, criarTabela sets the headers, and configurarColunas sizes the
 * columns in that same order. Opening and deleting both map the selected view rows through the
 * table's row sorter back to indices in the model's Colecao. After a deletion and after
 * executarAcao, inicializarComponentes and fireTableDataChanged run so the table redraws.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.especie;

import classes.AcaoPadrao;
import classes.Alertas;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMELista;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Lista de Espécies do Demonstrativo Moeda Estrangeira
 */
public class PainelGCMEEspecieLista extends PainelGCMELista {
	
	private static final long serialVersionUID = 1L;

	@Override
	protected final String getChaveAjuda() {
		return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
	}

	@Override
	public final String getTitulo() {
		return "Moeda Estrangeira - Espécie";
	}

	@Override
	protected final int getColunaOrdenacaoInicial() {
		return 0;
	}

	@Override
	protected final Integer [] getColunasOrdenaveis() {
		return null;
	}	
	
	@Override
	protected final AbstractInfoTableModel criarModelo() {
		// The model wraps the especie collection held by the MoedaEstrangeira of the IRPFFacade
		// singleton.
		return new ItemEspecieTableModel(IRPFFacade.getInstancia().getMoedaEstrangeira().getEspecie());
	}
	
	/**
	 * Configura as colunas da Lista
	 */
	@Override
	protected final void configurarColunas() {
		TableColumnModel colModel = getTabela().getColumnModel();
		// Column indices follow the header order set in criarTabela, so adding or reordering
		// headers means changing both methods.
		colModel.getColumn(0).setPreferredWidth(  5); //Item
		colModel.getColumn(1).setPreferredWidth(400); //Relação de moedas alienadas
		colModel.getColumn(2).setPreferredWidth( 80); //CPF
	}
	
	@Override
	protected final SortableTable criarTabela(final AbstractInfoTableModel modelo, final int colunaOrdenacao, final Integer [] colunaOrdenar) {
		SortableTable tabela = new SortableTable(modelo, colunaOrdenacao, colunaOrdenar);
		tabela.cabecalhos = new String[] {"Item", "Relação de moedas alienadas", "CPF"};
		return tabela;
	}	
	
	/**
	 * Abre um detalhamento do item selecionado
	 */	
	@Override
	public final void abrirDetalhe() {
		// A negative selected row means nothing is selected, and the ErroSelecioneItem message is
		// shown instead.
		if (getTabela().getSelectedRow() >= 0) {
			int linhaSelecionada = getTabela().getSelectedRow();
			ModeloListaItens modelo = (ModeloListaItens)getTabela().getModel();
			@SuppressWarnings("unchecked")
			Colecao<ItemDadosEspecie> itens = (Colecao<ItemDadosEspecie>)modelo.getDados();
			// The view row must be converted because sorting reorders rows on screen. For example,
			// with the list sorted in reverse, view row 0 can be model row 4, and reading index 0
			// directly would open the wrong item. The cast expects the table's sorter to be a
			// TableRowSorter.
			linhaSelecionada = ((TableRowSorter<?>)getTabela().getRowSorter()).convertRowIndexToModel(linhaSelecionada);
			ItemDadosEspecie item = itens.itens().get(linhaSelecionada);
			AppWindowController.trocaPainel(new PainelGCMEEspecieDetalhe(item));
		} else {
			Alertas.exibirMensagem("ErroSelecioneItem");
		}
	}

	/**
	 * Exclui os itens de Espécies selecionados
	 */
	@Override
	public final void excluirSelecionados() {
		BaseTable tabela = getTabela();
		if (tabela.getSelectedRows().length > 0) {
			if (Alertas.confirmar("me_excluir_cpf")) {
				// Selected rows are reduced to distinct unformatted CPFs. If rows 0 and 2 hold the
				// same CPF, the set keeps one entry and excluirItemPorCPF runs once for it.
				Set<String> cpfsSelecionados = new HashSet<String>(tabela.getSelectedRows().length);
				ModeloListaItens modelo = (ModeloListaItens)tabela.getModel();
				@SuppressWarnings("unchecked")
				Colecao<ItemDadosEspecie> colecao = (Colecao<ItemDadosEspecie>)modelo.getDados();
				// All CPFs are collected before any deletion, so every model index is read against
				// the unchanged collection.
				for (int linha : tabela.getSelectedRows()) {
					linha = ((TableRowSorter<?>)tabela.getRowSorter()).convertRowIndexToModel(linha);
					ItemDadosEspecie item = colecao.itens().get(linha);
					String cpf = item.getDadoEspecie().getCpf().naoFormatado();
					cpfsSelecionados.add(cpf);
				}
				for (String cpf : cpfsSelecionados) {
					IRPFFacade.getInstancia().getMoedaEstrangeira().excluirItemPorCPF(cpf);
				}
				
				// The components are rebuilt and the model is notified so the table no longer
				// shows the removed rows.
				inicializarComponentes();
				modelo.fireTableDataChanged();
			}
		} else {
			Alertas.exibirMensagem("ErroSelecioneItem");
		}
	}

	@Override
	public final void executarAcao(ActionEvent evento) {
		// Delegates the event to a new AcaoPadrao, then refreshes the table the same way as after
		// a deletion so any change the action made is shown.
		new AcaoPadrao().actionPerformed(evento);
		ModeloListaItens modelo = (ModeloListaItens)getTabela().getModel();
		inicializarComponentes();
		modelo.fireTableDataChanged();
	}

	@Override
	public final ImageIcon getIcone() {
		return Alertas.carregarIcone("/icones/png40px/ME_especie.png");
	}
	
	@Override
	public final String getTextoAjuda() {
		// The HTML wrapper lets the text wrap and honour the br line breaks; EXERCICIO_ANTERIOR is
		// inserted three times into the program's name.
		String textoAjuda = "<html>Os dados do Demonstrativo de Ganhos de Capital Moeda Estrangeira devem ser preenchidos por meio do programa " +
			"Ganhos de Capital Moeda Estrangeira " + ConstantesGlobais.EXERCICIO_ANTERIOR + " (GCME"+ ConstantesGlobais.EXERCICIO_ANTERIOR + ") e, em seguida, feita a importação para esta declaração.<br><br>" +
            "O programa GCME" + ConstantesGlobais.EXERCICIO_ANTERIOR + " pode ser obtido na página da Secretaria da Receita Federal do Brasil na internet.</html>";
		return textoAjuda;
	}

	@Override
	public final boolean permiteInclusao() {
		return true;
	}
}
