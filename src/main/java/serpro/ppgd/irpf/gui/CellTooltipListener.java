package serpro.ppgd.irpf.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.util.UtilitariosString;

final class CellTooltipListener extends MouseMotionAdapter
{
	private SortableTable table;
	
	CellTooltipListener(SortableTable table) {
		this.table = table;
	}
	
    /** Monta o texto do tooltip de acordo com a célula onde o mouse
     * está parado.
     *
     * @see java.awt.event.MouseMotionListener#mouseMoved(MouseEvent)
     */
    public final void mouseMoved(MouseEvent e)
    {
        // Cleared first so a stale tooltip is not kept when the pointer leaves every row or the
        // cell is empty.
        table.setToolTipText("");
        int rowIndex = table.rowAtPoint(
            new Point(e.getX(), e.getY()));

        if (rowIndex != -1)
        {
            // Ao ordenar uma tabela de uma janela qualquer as linhas
            // são apenas reposicionadas. No momento em que se deseja
            // conseguir o objeto de negócio da linha é preciso obter
            // o índice do modelo pela conversão do índice da ordenação.
            rowIndex = ((TableRowSorter) table.getRowSorter()). 
                convertRowIndexToModel(rowIndex);

            int columnIndex = table.columnAtPoint(
                new Point(e.getX(), e.getY()));
            String text = null;

            if (columnIndex != -1 && rowIndex != -1)
            {
                // The value is read from the model with the model row but the view column index,
                // which match here because column reordering is disabled.
                Informacao info = ((AbstractInfoTableModel)
                    table.getModel()).getInformacaoAt(
                        rowIndex, columnIndex);
                if (info != null && !info.isVazio())
                {
                    // The formatted text is wrapped at 100 characters with HTML breaks.
                    text = "<HTML><B><LEFT>" +
						UtilitariosString.insereQuebraDeLinha(info.formatado(), 100, "<br>") +
                         "</LEFT></B></HTML>";
                }
            }

            table.setToolTipText(text);
        }
    }
}
