package serpro.ppgd.irpf.gui;

/**
 * Célula entregue pelo <code>SummaryRowSorter</code> ao comparador: o valor com a sua linha
 * (do modelo) e coluna, para que a linha de sumarização seja reconhecida.
 */
final class SortableCell {

	/**
	 * A model row, not a view row, so the summary row is recognised whatever the sort order.
	 */
	final int row;
	final int column;
	final Object value;

	SortableCell(int row, int column, Object value) {
		this.row = row;
		this.column = column;
		this.value = value;
	}
}
