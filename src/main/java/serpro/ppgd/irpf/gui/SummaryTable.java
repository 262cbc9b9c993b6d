package serpro.ppgd.irpf.gui;

import javax.swing.table.TableRowSorter;

/**
 * Tabela com a linha de sumarização na parte inferior.
 *
 *
 */
public final class SummaryTable extends SortableTable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The second argument is the column the table is first sorted by.
	 */
	public SummaryTable(AbstractInfoTableModel modelo, int columnToSort, Integer[] sortableColumns)
	{
		super(modelo, columnToSort, sortableColumns);
		
		// Substitui o tratador de teclado por um que reconhece a linha
		// de sumarização.
		removeKeyListener(super.getKeyAdapter());
		// Replaces the key handler installed by SortableTable so F12 on the last row names the
		// summary row.
		setKeyAdapter(new SummaryKeyListener(this));
		addKeyListener(getKeyAdapter());

		setDefaultRenderer(Object.class, new SummaryCellRenderer());
	}

	/** Obtém objeto que permite a ordenação da tabela.
	 *
	 * @return objeto que permite a ordenação da tabela.
	 *
	 * @see SortableTable#createRowSorter()
	 */
	@Override
	protected final TableRowSorter<AbstractInfoTableModel> createRowSorter()
	{
		// Returns the sorter that RowComparator queries for sort keys and the model row count.
		return new SummaryRowSorter<AbstractInfoTableModel>(
			(AbstractInfoTableModel) getModel());
	}

	/** Inicializa o modelo de seleção da tabela com a linha de
	 * sumarização.
	 *
	 * @see SortableTable#initSelectionModel()
	 */
	@Override
	protected final void initSelectionModel()
	{
		// The extra true argument configures the selection model for the summary row.
		setSelectionModel(
			new RowCountSelectionModel(getRowCount(), true));
	}
}
