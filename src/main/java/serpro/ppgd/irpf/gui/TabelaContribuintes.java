package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Tabela das declarações gravadas neste computador, a de acesso mais recente primeiro: modelo
 * (completa ou simplificada), tipo (original ou retificadora), declaração (ajuste, espólio ou
 * saída), CPF e nome. Cada linha do modelo é um Map com os textos das colunas, sob as chaves
 * "modelo", "declaracaoretificadora", "tipodeclaracaoAES", "cpf" e "nome"; esse Map é o valor de
 * todas as células da linha, e os comparadores das janelas ordenam por ele.
 */
public class TabelaContribuintes extends BaseTable {

	private static final long serialVersionUID = 1L;

	public static final String[] COLUNAS = { "Modelo", "Tipo", "Declaração", "CPF", "Nome" };
	/**
	 * Must stay in the same order as COLUNAS and LARGURAS: index i is the key of column i.
	 */
	static final String[] CHAVES = { "modelo", "declaracaoretificadora", "tipodeclaracaoAES", "cpf", "nome" };
	private static final int[] LARGURAS = { 90, 90, 110, 110, 260 };

	/**
	 * Parallel to linhas: the same index is the same declaration, by model row.
	 */
	private final List<IdentificadorDeclaracao> declaracoes = new ArrayList<IdentificadorDeclaracao>();
	private final List<Map<String, String>> linhas = new ArrayList<Map<String, String>>();
	private final ModeloContribuintes modelo = new ModeloContribuintes();

	public TabelaContribuintes() {
		// The model goes in before the sorter and widths, which need its columns.
		setModel(modelo);
		titulosColunas = COLUNAS;
		// With a comparator set, TableRowSorter passes the cell values to it, not their text, so
		// each comparator gets the row Maps.
		TableRowSorter<TableModel> ordenador = new TableRowSorter<TableModel>(modelo);
		for (int i = 0; i < CHAVES.length; i++) {
			ordenador.setComparator(i, new ComparadorColuna(CHAVES[i]));
		}
		setRowSorter(ordenador);
		setDefaultRenderer(Object.class, new Renderizador());
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Column reordering is turned off, so view column order matches CHAVES.
		getTableHeader().setReorderingAllowed(false);
		setRowHeight(22);
		for (int i = 0; i < LARGURAS.length; i++) {
			getColumnModel().getColumn(i).setPreferredWidth(LARGURAS[i]);
		}
		// The list is filled last, once model, sorter and renderer are in place.
		atualizarLista();
	}

	/** Relê as declarações gravadas. */
	public void atualizarLista() {
		// Both lists are cleared and filled together so their indices stay matched.
		declaracoes.clear();
		linhas.clear();
		// Keeps the order returned by the list of declarations.
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoes().recuperarLista()) {
			declaracoes.add(id);
			linhas.add(linha(id));
		}
		// A single event after the whole reload, so the table and sorter are rebuilt once.
		modelo.fireTableDataChanged();
	}

	/** Os textos das colunas de uma declaração. */
	static Map<String, String> linha(IdentificadorDeclaracao id) {
		Map<String, String> linha = new HashMap<String, String>();
		// Each flag sets one of two fixed texts.
		linha.put("modelo", id.isCompleta() ? "Completa" : "Simplificada");
		linha.put("declaracaoretificadora", id.isRetificadora() ? "Retificadora" : "Original");
		// Espólio takes precedence over saída when both are set.
		linha.put("tipodeclaracaoAES", id.isEspolio() ? "Final de Espólio" : id.isSaida() ? "Saída Definitiva" : "Ajuste Anual");
		linha.put("cpf", id.getCpf().formatado());
		linha.put("nome", id.getNome().naoFormatado());
		return linha;
	}

	/** A declaração da linha do modelo dada. */
	public IdentificadorDeclaracao getIdentificador(int linhaModelo) {
		return declaracoes.get(linhaModelo);
	}

	/**
	 * Same as getIdentificador.
	 */
	public IdentificadorDeclaracao obterDeclaracao(int linhaModelo) {
		return getIdentificador(linhaModelo);
	}

	/**
	 * Same as getIdentificador.
	 */
	public IdentificadorDeclaracao getDeclaracao(int linhaModelo) {
		return getIdentificador(linhaModelo);
	}

	/**
	 * Same as getIdentificador.
	 */
	public IdentificadorDeclaracao getIdentificadorDeclaracao(int linhaModelo) {
		return getIdentificador(linhaModelo);
	}

	/** As declarações das linhas selecionadas, na ordem em que aparecem. */
	public List<IdentificadorDeclaracao> getSelecionadas() {
		List<IdentificadorDeclaracao> selecionadas = new ArrayList<IdentificadorDeclaracao>();
		for (int linha : getSelectedRows()) {
			// Selected rows are view indices and are converted to model rows for the lookup.
			selecionadas.add(getIdentificador(convertRowIndexToModel(linha)));
		}
		return selecionadas;
	}

	/** Número de declarações listadas. */
	public int getQuantidade() {
		return declaracoes.size();
	}

	public void adicionaListenerSelecao(ListSelectionListener ouvinte) {
		getSelectionModel().addListSelectionListener(ouvinte);
	}

	/**
	 * Same as adicionaListenerSelecao.
	 */
	public void adicionaOuvinteSelecao(ListSelectionListener ouvinte) {
		adicionaListenerSelecao(ouvinte);
	}

	/**
	 * Same as adicionaListenerSelecao.
	 */
	public void addSelectionListener(ListSelectionListener ouvinte) {
		adicionaListenerSelecao(ouvinte);
	}

	/** O Map da linha é o valor de todas as células. */
	private final class ModeloContribuintes extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return linhas.size();
		}

		public int getColumnCount() {
			return COLUNAS.length;
		}

		@Override
		public String getColumnName(int coluna) {
			return COLUNAS[coluna];
		}

		public Object getValueAt(int linha, int coluna) {
			// The column is ignored: each cell is the whole row Map, and the renderer and
			// comparators pick the key.
			return linhas.get(linha);
		}
	}

	/** Ordena pelo texto da coluna, sem diferença de maiúsculas. */
	private static final class ComparadorColuna implements Comparator<Object> {

		private final String chave;

		ComparadorColuna(String chave) {
			this.chave = chave;
		}

		@SuppressWarnings("unchecked")
		public int compare(Object a, Object b) {
			// Compares the text stored under this column's key in each row Map.
			return ((Map<String, String>) a).get(chave).compareToIgnoreCase(((Map<String, String>) b).get(chave));
		}
	}

	/** Mostra de cada Map o texto da coluna. */
	private static final class Renderizador extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionada, boolean foco,
				int linha, int coluna) {
			// Converts the view column to the model column so it reads the right key. Any value
			// that is not a Map is shown as it is.
			Object texto = valor instanceof Map ? ((Map<?, ?>) valor).get(CHAVES[tabela.convertColumnIndexToModel(coluna)]) : valor;
			return super.getTableCellRendererComponent(tabela, texto, selecionada, foco, linha, coluna);
		}
	}
}
