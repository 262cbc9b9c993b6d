package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Toolkit;

import javax.swing.ListSelectionModel;

import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tabela da movimentação do rebanho (Brasil ou exterior): uma linha por espécie, com o estoque
 * inicial, as aquisições, os nascimentos, o consumo e as perdas e as vendas editáveis, e o estoque
 * final calculado. É ligada aos dados por aceitaNegocio.
 */
public class TabelaMovimentacaoRebanho extends BaseTable {

	private static final long serialVersionUID = 1L;

	public TabelaMovimentacaoRebanho() {
		super();
		setRowHeight(18);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSurrendersFocusOnKeystroke(true);
		getTableHeader().setReorderingAllowed(false);
		// Leaving the table commits the cell being edited, so a typed quantity is not lost when
		// the user clicks elsewhere.
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		titulosColunas = new String[] { "Espécie", "Estoque inicial", "Aquisições no ano", "Nascimentos no ano",
				"Consumo e perdas no ano", "Vendas no ano", "Estoque final" };
	}

	@Override
	protected void inicializarModelo() {
		// The model starts on a new MovimentacaoRebanho. The table is never without data before
		// aceitaNegocio swaps in the declaration's own data.
		setModel(new ModeloMovimentacaoRebanho(new MovimentacaoRebanho()));
	}

	@Override
	protected void configurarRenderers() {
		setDefaultRenderer(Object.class, new CelulaInformacaoRenderer());
	}

	/** Passa a exibir (e editar) a movimentação dada. */
	public void aceitaNegocio(final ObjetoNegocio movimentacao) {
		((ModeloListaItens) getModel()).setNegocio(movimentacao);
	}

	/** Uma linha por espécie, na ordem de MovimentacaoRebanho.getLinhas. */
	static final class ModeloMovimentacaoRebanho extends ModeloListaItens {

		private static final long serialVersionUID = 1L;

		private static final String[] COLUNAS = { "Espécie", "Estoque inicial", "Aquisições", "Nascimentos", "Consumo e perdas",
				"Vendas", "Estoque final" };

		ModeloMovimentacaoRebanho(final ObjetoNegocio movimentacao) {
			super(movimentacao);
		}

		private MovimentacaoRebanho.LinhaRebanho getLinha(final int linha) {
			return ((MovimentacaoRebanho) getObjetoNegocio()).getLinhas().get(linha);
		}

		@Override
		public int getRowCount() {
			return ((MovimentacaoRebanho) getObjetoNegocio()).getLinhas().size();
		}

		@Override
		public int getColumnCount() {
			return COLUNAS.length;
		}

		@Override
		public String getColumnName(final int coluna) {
			return COLUNAS[coluna];
		}

		@Override
		public Object getValueAt(final int linha, final int coluna) {
			// Column 0 shows the species name itself. getInformacaoAt has no field for it and
			// returns null.
			return coluna == 0 ? getLinha(linha).getEspecie() : getInformacaoAt(linha, coluna);
		}

		@Override
		public Informacao getInformacaoAt(final int linha, final int coluna) {
			MovimentacaoRebanho.LinhaRebanho especie = getLinha(linha);
			switch (coluna) {
				case 1: return especie.getEstoqueInicial();
				case 2: return especie.getAquisicoes();
				case 3: return especie.getNascimentos();
				case 4: return especie.getConsumoPerdas();
				case 5: return especie.getVendas();
				case 6: return especie.getEstoqueFinal();
				default: return null;
			}
		}

		/** O estoque final é calculado; as demais quantidades são editáveis. */
		@Override
		public boolean isCellEditable(final int linha, final int coluna) {
			Informacao campo = getInformacaoAt(linha, coluna);
			// Editability follows the field's own read-only flag, not the column number. Column 0
			// gives null, so it is never editable.
			return campo != null && !campo.isReadOnly();
		}

		/** A quantidade digitada vai para o campo; um texto que não é número é recusado com um aviso sonoro. */
		@Override
		public void setValueAt(final Object valor, final int linha, final int coluna) {
			// This refuses writes to the species column and to read-only fields such as the final
			// stock.
			if (!isCellEditable(linha, coluna)) {
				return;
			}
			try {
				// A cleared cell arrives as null and is stored as an empty string.
				getInformacaoAt(linha, coluna).setConteudo(valor == null ? "" : valor.toString());
			} catch (NumberFormatException e) {
				// The beep is the only feedback. The row is still refreshed below, so the cell
				// shows what the field holds.
				Toolkit.getDefaultToolkit().beep();
			}
			// The whole row is refreshed, not just the cell, so the calculated final stock beside
			// it is repainted too.
			fireTableRowsUpdated(linha, linha);
		}
	}
}
