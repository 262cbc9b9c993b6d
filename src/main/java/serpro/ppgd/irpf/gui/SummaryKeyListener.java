/*
 * Opens a CellInfoDialog for the selected cell of a SummaryTable when F12 is pressed. The last row
 * is titled as the summary line, and other rows by their label or one-based number. The column
 * label is appended when the table has column labels.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SummaryKeyListener extends KeyAdapter
{
    private SummaryTable table;

    SummaryKeyListener(SummaryTable table) {
        this.table = table;
    }

    /**
     * Exibe as informações sobre a célula selecionada.
     *
     * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
     */
    public final void keyPressed(KeyEvent e)
    {
        table.setSurrendersFocusOnKeystroke(true);

        String titulo = "";
        int linhaEscolhida = table.getSelectedRow();
        int colunaEscolhida = table.getSelectedColumn();

        if(e.getKeyCode() == KeyEvent.VK_F12)
        {
            // The last view row is the summary row, so it gets a fixed title instead of a row
            // label or number.
            if (table.getSelectedRow() == table.getRowCount() - 1)
            {
                titulo = "Linha de sumarização";
            }
            else
            {
                titulo = "Linha ";

                if (table.rowLabels != null)
                {
                    // An empty row label falls back to the one-based number, so row 2 with label
                    // "" gives "Linha 3".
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
