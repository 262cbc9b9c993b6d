package serpro.ppgd.irpf.gui;

import javax.swing.DefaultListSelectionModel;

/**
 * Modelo de seleção que conhece a quantidade de linhas da tabela e só seleciona linhas que
 * existem. Com linha de sumarização (a última), ela só é selecionada sozinha: um intervalo de
 * várias linhas que a alcança para na linha anterior.
 */
public class RowCountSelectionModel extends DefaultListSelectionModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Must follow the table's row count, or rows that exist cannot be selected.
	 */
	private int rowCount;
	private final boolean comSumario;

	public RowCountSelectionModel(int rowCount) {
		this(rowCount, false);
	}

	public RowCountSelectionModel(int rowCount, boolean comSumario) {
		this.rowCount = rowCount;
		this.comSumario = comSumario;
	}

	/** Nova quantidade de linhas; a seleção que ficou fora delas é desfeita. */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
		// Any selection past the new last row clears the whole selection, not just the rows
		// outside.
		if (getMaxSelectionIndex() >= rowCount) {
			clearSelection();
		}
	}

	public int getRowCount() {
		return rowCount;
	}

	@Override
	public void setSelectionInterval(int inicio, int fim) {
		int[] intervalo = ajustar(inicio, fim);
		if (intervalo == null) {
			// If nothing is left after clamping, the selection is cleared instead of being kept.
			clearSelection();
		} else {
			super.setSelectionInterval(intervalo[0], intervalo[1]);
		}
	}

	@Override
	public void addSelectionInterval(int inicio, int fim) {
		int[] intervalo = ajustar(inicio, fim);
		// If nothing is left, the current selection stays as it is.
		if (intervalo != null) {
			super.addSelectionInterval(intervalo[0], intervalo[1]);
		}
	}

	/** O intervalo limitado às linhas existentes, na ordem dada, ou null se nada sobra. */
	private int[] ajustar(int inicio, int fim) {
		int ultima = rowCount - 1;
		// Example: 5 rows with the summary. 2..4 becomes 2..3, while 4..4 alone still selects the
		// summary row.
		if (comSumario && inicio != fim && Math.max(inicio, fim) >= ultima) {
			ultima--;
		}
		int a = Math.min(Math.max(inicio, 0), ultima);
		int b = Math.min(Math.max(fim, 0), ultima);
		// With no rows, or an interval entirely past the end, nothing remains.
		if (ultima < 0 || Math.min(inicio, fim) > ultima) {
			return null;
		}
		return new int[] { a, b };
	}
}
