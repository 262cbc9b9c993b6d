/*
 * Renders each cell as a new opaque JLabel showing the formatted text of an Informacao, or the
 * toString of any other value. The background depends on whether the cell is editable and the
 * alignment on the value type. The focused cell is highlighted, and the last row can optionally be
 * bold.
 */
package serpro.ppgd.irpf.gui;

import classes.CellBorders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

public final class InfoLabelRenderer implements TableCellRenderer
{
	/**
	 * When true, the row at table.getRowCount() - 1 is drawn bold, for tables whose last row holds
	 * totals.
	 */
	private boolean boldLastRow = false;

	public InfoLabelRenderer() {}

	public InfoLabelRenderer(boolean boldLastRow) {
		this.boldLastRow = true;
	}

	/** Obtém célula para renderização de acordo com as configurações
	 * de acordo com restrições de edição.
	 *
	 * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object,
	 * boolean, boolean, int, int)
	 */
	public final Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column)
	{
		JLabel label = new JLabel();
		label.setOpaque(true);

		String texto = value instanceof Informacao ?
			((Informacao) value).formatado() : value.toString();
		label.setText(texto);

		if (!table.getModel().isCellEditable(row,
			column))
			label.setBackground(new JPanel().getBackground());
		else
		{
			label.setBackground(Color.WHITE);
			label.setFont(label.getFont().deriveFont(Font.PLAIN));
		}

		if (value instanceof Valor)
			label.setHorizontalAlignment(JLabel.RIGHT);
		else if (value instanceof Alfa)
			label.setHorizontalAlignment(JLabel.LEFT);
		else
			label.setHorizontalAlignment(JLabel.CENTER);

		// The focus colours are set after the editability background, so they override it for the
		// focused cell.
		if (hasFocus)
		{
			label.setForeground(Color.WHITE);
			label.setBackground(table.getSelectionBackground());
		}

		if (boldLastRow && row == table.getRowCount() - 1)
			label.setFont(label.getFont().deriveFont(Font.BOLD));

		label.setBorder(CellBorders.cellBorder);

		return label;
	}

	// Fim da classe InfoLabelRenderer.
}
