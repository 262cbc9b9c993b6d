package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header whose height follows its tallest rendered column title, so multi-line HTML titles fit.
 */
final class AutoHeightTableHeader extends JTableHeader
{
	private static final long serialVersionUID = 1L;

	/**
	 * -1 means the height must be recomputed; any other value is the cached maximum.
	 */
	private int headerHeight = -1;

    /**
     * Cria uma nova instância de <code>AutoHeightTableHeader</code> cuja
     * altura acompanha a do cabeçalho de coluna mais alto.
	 *
	 * @param table tabela.
	 * @param model modelo das colunas.
     */
    AutoHeightTableHeader(SortableTable table, TableColumnModel model)
    {
        super(model);
    }

    /**
     * Obtém o tamanho ideal de altura do cabeçalho. Varre todas as colunas
     * da tabela.
     *
     * @return altura ideal do  cabeçalho.
     */
    private int computeHeaderHeight()
    {
        // Testa a altura de cada coluna de acordo com o texto de cada
        // renderers diferentes.
        if (headerHeight == -1)
        {
            // Resetting to 0 before the loop makes an empty column model give height 0 plus the
            // margin.
            headerHeight = 0;
            TableColumnModel columnModel = getColumnModel();
            for (int col = 0; col < columnModel.getColumnCount(); col++)
            {
                TableColumn aColumn = getColumnModel().getColumn(col);
                TableCellRenderer renderer = aColumn.getHeaderRenderer();
                if (renderer == null)
                    renderer = getDefaultRenderer();

                // Row -1 asks the renderer for a header cell rather than a data cell.
                Component comp = renderer.
                    getTableCellRendererComponent(getTable(),
                    aColumn.getHeaderValue(), false, false, -1, col);

                int compHeight = comp.getPreferredSize().height;
                headerHeight = Math.max(headerHeight, compHeight);
            }
        }

        // Acrescenta uma margem de 3 pixels.
        return headerHeight + 3;
    }

    /**
     * @see JTableHeader#getPreferredSize()
     */
    public final Dimension getPreferredSize()
    {
        // Only the height is replaced; the width stays the one computed by JTableHeader.
        return new Dimension(super.getPreferredSize().width,
            computeHeaderHeight());
    }

    /**
     * @see JTableHeader#columnAdded(TableColumnModelEvent)
     */
    public final void columnAdded(TableColumnModelEvent e)
    {
        // Invalidates the cached height so the next layout measures the new set of titles.
        headerHeight = -1;
        super.columnAdded(e);
    }

    /**
     * @see JTableHeader#columnRemoved(TableColumnModelEvent)
     */
    public final void columnRemoved(TableColumnModelEvent e)
    {
        headerHeight = -1;
        super.columnRemoved(e);
    }

    // Fim da classe AutoHeightTableHeader
}
