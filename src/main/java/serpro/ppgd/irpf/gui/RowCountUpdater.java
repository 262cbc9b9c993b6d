/*
 * Keeps the table's RowCountSelectionModel told of the model's row count each time the model fires
 * a change event.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

final class RowCountUpdater implements TableModelListener
{
	private SortableTable table;
	
	RowCountUpdater(SortableTable table)
	{
		this.table = table;
	}
	
	/** Atualiza no modelo de seleção a quantidade de linhas da tabela.
     *
     * @see javax.swing.event.TableModelListener#tableChanged(
     * javax.swing.event.TableModelEvent)
     */
    public final void tableChanged(TableModelEvent e)
    {
        // Both casts expect the model and selection model types that SortableTable installs; any
        // other type would throw ClassCastException.
        AbstractTableModel model = (AbstractTableModel)e.getSource();
        RowCountSelectionModel selectionModel =
            (RowCountSelectionModel)table.getSelectionModel();
        selectionModel.setRowCount(model.getRowCount());
    }
}
