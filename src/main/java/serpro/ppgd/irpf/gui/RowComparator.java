package serpro.ppgd.irpf.gui;

import java.util.Comparator;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

/** Comparador de linhas usado por <code>SummaryRowSorter</code>. A última
 * linha do modelo (linha de sumarização) é tratada à parte, de acordo com a
 * direção da ordenação da coluna.
 */
final class RowComparator implements Comparator
{
	/** Comparador de valores utilizado na ordenação atual. */
	private Comparator valueComparator;
	
	/** Objeto que intermedia a solicitação de obtenção dos valores das
	 * células das colunas.
	 *
	 */
	private SummaryRowSorter sorter;

	/** Cria uma nova instância de <code>RowComparator</code>.
	 *
	 * @param comparator comparador de valores a ser utilizado.
	 */
	public RowComparator(SummaryRowSorter sorter, Comparator comparator)
	{
		this.sorter = sorter;
		this.valueComparator = comparator;
	}

	/** @see java.util.Comparator#compare(Object, Object). */
	public final int compare(Object o1, Object o2)
	{
		// The casts assume the sorter hands over SortableCell wrappers; any other element type
		// throws ClassCastException.
		SortableCell sc1 = (SortableCell) o1;
		SortableCell sc2 = (SortableCell) o2;

		// Procura pela direção da ordenação para a coluna atual.
		SortOrder order = SortOrder.ASCENDING;
		// Columns without a sort key are treated as ascending.
		for (RowSorter.SortKey sk: (List<RowSorter.SortKey>) sorter.getSortKeys())
			if (sk.getColumn() == sc1.column)
			{
				order = sk.getSortOrder();
				break;
			}

		int direc = order == SortOrder.ASCENDING ? 1 : -1;

		// The last model row is the summary row and always ends up at the bottom: returning the
		// direction sign here cancels the reversal the sorter applies for descending order.
		if (sc1.row == sorter.getModelRowCount() - 1)
			return direc;
		else if (sc2.row == sorter.getModelRowCount() - 1)
			return -direc;
		
		// With no value comparator, cells are compared by their string form, ignoring case, and
		// null sorts before any text.
		if (valueComparator != null)
		{
			return valueComparator.compare(sc1.value, sc2.value);
		}
		else
		{
			String s1 = java.util.Objects.toString(((javax.swing.table.TableModel) sorter.getModel()).getValueAt(sc1.row, sc1.column), null);
			String s2 = java.util.Objects.toString(((javax.swing.table.TableModel) sorter.getModel()).getValueAt(sc2.row, sc2.column), null);
			if (s1 == null)
				return s2 == null ? 0 : -1;
			else
				return s2 == null ? 1 : s1.compareToIgnoreCase(s2);
		}
	}
}
