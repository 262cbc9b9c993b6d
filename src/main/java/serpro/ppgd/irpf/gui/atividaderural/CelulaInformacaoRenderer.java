/*
 * Renders each table cell as a new opaque JLabel whose text, colours and alignment are taken from
 * the cell value and from whether the model lets that cell be edited. The steps run in a fixed
 * order: text, then colours by editability, then alignment by value type, and last the selection
 * colours, which override the earlier ones.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import classes.CellBorders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Utilizada para renderizar uma ou mais células da tabela
 * onde esta classe renderizadora foi definida.
 */
public final class CelulaInformacaoRenderer implements TableCellRenderer {

	private static final Color COR_TEXTO_ESCURO = new Color(11,56,90);
	private static final Color COR_FUNDO_CLARO = new Color(213, 231, 245);

	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object obj,
			final boolean isSelected, final boolean hasFocus,
			final int row, final int column) {

		// Because a new label is built on every call, no colour, font or alignment carries over
		// from one cell to the next.
		final JLabel label = new JLabel();
		label.setOpaque(true);

		String s = "";
		if (obj instanceof Informacao) {
			s = ((Informacao) obj).formatado();
		} else {
			// Every value that is not an Informacao is shown through toString(), so this branch
			// needs a non-null cell value.
			s = obj.toString();
		}
		label.setText(s);

		// célula não editável (não alterar valor)
		if (!table.getModel().isCellEditable(row, column)) {
			label.setForeground(COR_TEXTO_ESCURO);
			label.setBackground(COR_FUNDO_CLARO);

		// célula editável (alterar valor)
		} else {
			label.setBackground(Color.WHITE);
			// Editable cells keep the label's default foreground and use a plain version of its
			// current font.
			label.setFont(label.getFont().deriveFont(Font.PLAIN));
		}

		// alinhamento interno dos valores da tabela
		if (obj instanceof Valor) {
			// Valor is tested before Alfa, so a value that is a Valor is always right-aligned.
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		} else if (obj instanceof Alfa) {
			label.setHorizontalAlignment(SwingConstants.LEFT);
		} else {
			label.setHorizontalAlignment(SwingConstants.CENTER); // padrão
		}

		// seleção
		if (isSelected) {
			// This runs after the editability colours, so a selected cell shows white text on the
			// table's selection background whether or not it is editable.
			label.setForeground(Color.WHITE);
			label.setBackground(table.getSelectionBackground());
		}

		label.setBorder(CellBorders.bordaCelula);
		return label;
	}

}
