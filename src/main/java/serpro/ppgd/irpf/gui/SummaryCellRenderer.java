package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Renderer de células para a tabela com a linha de sumarização.
 *
 */
public final class SummaryCellRenderer extends InfoCellRenderer
{
	private static final long serialVersionUID = 1L;

	/** Cor de fundo dos totais. */
	private static final Color summaryBackground =
		new Color(234, 242, 251);

	/** Obtém célula para renderização realçando-a quando for a linha de
	 * sumarização.
	 *
	 * @see InfoCellRenderer#getTableCellRendererComponent(JTable,
	 * Object, boolean, boolean, int, int)
	 */
	public final Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column)
	{
		Component c = super.getTableCellRendererComponent(
			table, value, isSelected, hasFocus, row, column);

		// Aplica formatação se a célula faz parte da linha de
		// sumarização.
		if (row == table.getRowCount() - 1)
		{
			if (!isSelected)
				setBackground(summaryBackground);

			// The else branch restores a plain font and white background, since the renderer
			// component is reused across cells.
			setFont(getFont().deriveFont(Font.BOLD));
		}
		else
		{
			if (!isSelected)
				setBackground(Color.WHITE);

			setFont(getFont().deriveFont(Font.PLAIN));
		}

		return c;
	}

	// Fim da classe SummaryCellRenderer.
}
