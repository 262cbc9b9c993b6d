package classes;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.negocio.Informacao;

/**
 * Renderizador das células que trazem um painel pronto (as tabelas mensais de ganhos de capital):
 * o próprio painel é desenhado, com a cor de fundo da seleção quando a linha está selecionada.
 * Outro valor é desenhado como texto (o formatado, quando é uma informação).
 */
public final class RenderizadorPainel implements TableCellRenderer {

	/**
	 * A single label is reused for every cell that is not a panel, so each call must set its text,
	 * font and colours again.
	 */
	private final JLabel rotulo = new JLabel();

	public RenderizadorPainel() {
		// A JLabel is transparent by default; without this the selection background set below
		// would not be painted.
		rotulo.setOpaque(true);
		rotulo.setHorizontalAlignment(JLabel.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(final JTable tabela, final Object valor, final boolean selecionada,
			final boolean foco, final int linha, final int coluna) {
		final JComponent componente;
		// The panel itself becomes the cell, and its background, foreground and border are
		// overwritten on every call.
		if (valor instanceof JComponent) {
			componente = (JComponent) valor;
		} else {
			// A null value shows as an empty cell rather than the text "null".
			rotulo.setText(valor instanceof Informacao ? ((Informacao<?>) valor).formatado() : valor == null ? "" : valor.toString());
			rotulo.setFont(tabela.getFont());
			componente = rotulo;
		}
		componente.setBackground(selecionada ? tabela.getSelectionBackground() : tabela.getBackground());
		componente.setForeground(selecionada ? tabela.getSelectionForeground() : tabela.getForeground());
		componente.setBorder(CellBorders.bordaCelula);
		return componente;
	}
}
