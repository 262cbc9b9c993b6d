package classes;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Desenha o cabeçalho de um grupo de colunas (ColumnGroup): o texto do grupo centralizado, com a
 * fonte, as cores e a borda do cabeçalho da tabela.
 */
public class GroupHeaderRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final ColumnGroup grupo;

	public GroupHeaderRenderer(ColumnGroup grupo) {
		this.grupo = grupo;
		setHorizontalAlignment(SwingConstants.CENTER);
		// A JLabel is transparent by default; without this the header background set below would
		// not be painted.
		setOpaque(true);
	}

	public ColumnGroup getGrupo() {
		return grupo;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// With no table or header, the colors and font from the previous call stay in place.
		JTableHeader cabecalho = table == null ? null : table.getTableHeader();
		if (cabecalho != null) {
			setForeground(cabecalho.getForeground());
			setBackground(cabecalho.getBackground());
			setFont(cabecalho.getFont());
		}
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setText(value == null ? "" : value.toString());
		// The same label is returned on every call, so each call must set all of its state.
		return this;
	}
}
