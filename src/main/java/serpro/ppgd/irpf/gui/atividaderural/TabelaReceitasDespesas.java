package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Toolkit;

import javax.swing.ListSelectionModel;

import serpro.ppgd.irpf.atividaderural.brasil.ReceitasDespesas;
import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tabela das receitas e despesas mensais da atividade rural no Brasil: uma linha por mês, com a
 * receita bruta e as despesas de custeio e investimentos editáveis, e a linha dos totais do ano.
 * É ligada aos dados por aceitaNegocio.
 */
public class TabelaReceitasDespesas extends BaseTable {

	private static final long serialVersionUID = 1L;

	public TabelaReceitasDespesas() {
		super();
		setRowHeight(20);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSurrendersFocusOnKeystroke(true);
		getTableHeader().setReorderingAllowed(false);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		titulosColunas = new String[] { "Mês", "Receita bruta", "Despesas de custeio e investimentos" };
	}

	@Override
	protected void inicializarModelo() {
		setModel(new ModeloReceitasDespesas(new ReceitasDespesas()));
	}

	@Override
	protected void configurarRenderers() {
		setDefaultRenderer(Object.class, new CelulaInformacaoRenderer());
	}

	/** Passa a exibir (e editar) as receitas e despesas dadas. */
	public void aceitaNegocio(final ObjetoNegocio receitasDespesas) {
		((ModeloListaItens) getModel()).setNegocio(receitasDespesas);
	}

	/** Os meses, com a linha dos totais no fim. */
	static final class ModeloReceitasDespesas extends ModeloListaItens {

		private static final long serialVersionUID = 1L;

		ModeloReceitasDespesas(final ObjetoNegocio receitasDespesas) {
			super(receitasDespesas);
		}

		private ReceitasDespesas getReceitasDespesas() {
			return (ReceitasDespesas) getObjetoNegocio();
		}

		@Override
		public int getRowCount() {
			// One row beyond the months holds the totals. For example, 12 months give 13 rows, and
			// row 12 is the totals.
			return getReceitasDespesas().getMeses().size() + 1;
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(final int coluna) {
			switch (coluna) {
				case 0: return "Mês";
				case 1: return "Receita bruta (R$)";
				case 2: return "Despesas de custeio e investimentos (R$)";
				default: return "";
			}
		}

		@Override
		public Object getValueAt(final int linha, final int coluna) {
			if (coluna == 0) {
				return getRotuloLinha(linha);
			}
			return getInformacaoAt(linha, coluna);
		}

		@Override
		public Informacao getInformacaoAt(final int linha, final int coluna) {
			ReceitasDespesas dados = getReceitasDespesas();
			// Rows past the last month are read as the totals row.
			if (linha < dados.getMeses().size()) {
				ReceitasDespesas.Mes mes = dados.getMeses().get(linha);
				return coluna == 1 ? mes.getReceitaBruta() : coluna == 2 ? mes.getDespesaCusteio() : null;
			}
			// Column 0, and any column past 2, has no field and gives null.
			return coluna == 1 ? dados.getTotalReceita() : coluna == 2 ? dados.getTotalDespesa() : null;
		}

		/** Só os valores dos meses são editáveis; a linha dos totais é calculada. */
		@Override
		public boolean isCellEditable(final int linha, final int coluna) {
			// Editability is decided by position, not by the field. The month column and the whole
			// totals row are never editable.
			return coluna > 0 && linha < getReceitasDespesas().getMeses().size();
		}

		/** O texto digitado vai para o campo; um texto que não é valor é recusado com um aviso sonoro. */
		@Override
		public void setValueAt(final Object valor, final int linha, final int coluna) {
			Informacao campo = getInformacaoAt(linha, coluna);
			// The month column has no field. Such writes, and writes to the totals row, are
			// dropped.
			if (campo == null || !isCellEditable(linha, coluna)) {
				return;
			}
			try {
				campo.setConteudo(valor == null ? "" : valor.toString());
			} catch (NumberFormatException e) {
				Toolkit.getDefaultToolkit().beep();
			}
			// All rows are refreshed, not just the edited one, because the totals row changes with
			// every month.
			fireTableDataChanged();
		}
	}
}
