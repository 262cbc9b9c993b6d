package serpro.ppgd.irpf.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

/** Tabela para janelas com objetos de negócio que permitem a ordenação de
 * linhas
 */
public class SortableTable extends BaseTable 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the model column indexes whose sorting is turned off by the public constructor.
	 */
	private int[] disabledSortColumns = null;
	
	public SortableTable()
	{
		super();
	}
	
	/**
	 * Common setup shared by the public constructor: listeners, selection mode, renderer and a
	 * header that cannot be reordered or resized.
	 */
	private SortableTable(AbstractInfoTableModel modelo)
    {
		super();
		
        setModel(modelo);

        // Implementa comportamento especializado de algumas operações da
        // tabela.
        initSelectionModel();
        // Keeps the selection model's row count in step with every model change.
        getModel().addTableModelListener(new RowCountUpdater(this));

        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setColumnSelectionAllowed(false);

        setDefaultRenderer(Object.class, new InfoCellRenderer());
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(false);
        

		addMouseMotionListener(new CellTooltipListener(this));
		
		// Swaps the inherited key handler for one that shows cell details on F12.
		removeKeyListener(super.getKeyAdapter());
		
		setKeyAdapter(new CellInfoKeyListener(this));
		
		addKeyListener(getKeyAdapter());
    }
	
	/**
	 * The third argument lists the columns that stay sortable; every column
	 * absent from it is disabled. For 5 columns and {0, 2}, columns 1, 3 and 4 are disabled.
	 */
	public SortableTable(AbstractInfoTableModel modelo, int columnToSort, Integer[] sortableColumns)
	{
		this(modelo);
		
		// createRowSorter is overridable, so subclasses can supply their own sorter type here.
		TableRowSorter<AbstractInfoTableModel> sorter = this.createRowSorter();
		
        // sem colunas informadas, desabilita a ordenação de todas as colunas
		if(sortableColumns == null) 
        {
			disabledSortColumns = new int[getModel().getColumnCount()];
			for(int i = 0; i < disabledSortColumns.length; i++) 
			{
				disabledSortColumns[i] = i;
			}
        }
        // caso contrário, desabilita a ordenação das colunas que não
        // constam do array informado.
        else if(sortableColumns != null) 
        {
            // Sized by subtraction, so the listed indexes are expected to be distinct and within
            // the column range.
            disabledSortColumns = new int[getModel().getColumnCount() - sortableColumns.length];
            List<Integer> colunas = Arrays.asList(sortableColumns);
            int cont = 0;
            
            for(int i = 0; i < getModel().getColumnCount(); i++) 
            {
				if(!colunas.contains(i))
				{
					disabledSortColumns[cont++] = i;
				} 
	        }            
        }
        
        for (int i = 0; i < disabledSortColumns.length; i++)
        {
	        sorter.setSortable(disabledSortColumns[i], false);
        }
        
        // Column 0 is always compared through ValueComparator, so numbers and dates keep their
        // natural order.
        sorter.setComparator(0, new ValueComparator(this));

        // Ordena inicialmente pela coluna informada.
        RowSorter.SortKey sortKey = new RowSorter.SortKey(columnToSort, SortOrder.ASCENDING);
        List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
        sortKeys.add(sortKey);
        sorter.setSortKeys(sortKeys);

        // The sorter is installed only after its sortable flags, comparator and keys are set.
        setRowSorter(sorter);
	}

	@Override
	protected void resetState() {}
	
	/** Inicializa o modelo de seleção de operação da tabela de acordo com
     * a quantidade de linhas.
     */
	protected void initSelectionModel()
	{
		// Seeded with the row count at creation; RowCountUpdater keeps it current afterwards.
		setSelectionModel(new RowCountSelectionModel(getRowCount()));
	}

    /** Obtém o objeto <code>TableRowSorter</code> com a capacidade de
     * ordenar as linhas desta tabela.
     *
     * @return um objeto <code>TableRowSorter</code> com a capacidade de
     *         a ordenar.
     */
    protected TableRowSorter<AbstractInfoTableModel> createRowSorter()
    {
        return new TableRowSorter<AbstractInfoTableModel>(
            (AbstractInfoTableModel) getModel());
    }
	
	/** Instancia o objeto que implementa o cabeçalho da tabela, cuja
     * altura é ajustada de acordo com o texto das colunas.
     *
     * @return objeto que implementa o cabeçalho da tabela.
     */
    protected JTableHeader createDefaultTableHeader()
    {
        return new AutoHeightTableHeader(this, columnModel);
    }
}
