/*
 * Opens a CellInfoDialog for the selected cell of a SortableTable when F12 is pressed. The dialog
 * title names the row and, if the table has column labels, the column. Every key press also makes
 * the table surrender focus on keystroke.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CellInfoKeyListener extends KeyAdapter
{
    private SortableTable table;

    CellInfoKeyListener(SortableTable table)
    {
        this.table = table;
    }

    /** Exibe as informações sobre a célula selecionada.
     *
     * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
     */
    public final void keyPressed(KeyEvent e)
    {
        table.setSurrendersFocusOnKeystroke(true);

        String titulo = "";
        int linhaEscolhida = table.getSelectedRow();

        int colunaEscolhida = table.getSelectedColumn();

        // A title is built only for F12 with both a row and a column selected, since
        // getSelectedRow and getSelectedColumn return -1 when nothing is selected.
        if(e.getKeyCode() ==  KeyEvent.VK_F12 && linhaEscolhida >= 0 && colunaEscolhida >= 0)
        {
            titulo = "Linha ";

            if (table.rowLabels != null)
            {
                // An empty row label falls back to the one-based row number, so row 0 with label
                // "" gives "Linha 1".
                String linhaStr =
                    "".equals(table.rowLabels[linhaEscolhida])
                        ? String.valueOf(linhaEscolhida + 1) :
                            table.rowLabels[linhaEscolhida];
                titulo += linhaStr;
            }
            else
            {
                titulo += String.valueOf(linhaEscolhida + 1);
            }

            if (table.columnLabels != null)
            {
                String colunaStr =
                    "".equals(table.columnLabels[colunaEscolhida]) ?
                        "" : table.columnLabels[colunaEscolhida];
                titulo += ". Coluna " + colunaStr;
            }

            if (!"".equals(titulo))
                new CellInfoDialog(table, titulo);
        }
    }
}
