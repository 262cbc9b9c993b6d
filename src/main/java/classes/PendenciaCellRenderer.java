/*
 * Draws both columns of the pending-items table. A LinhaPendencia cell becomes HTML text, styled
 * by its severity and by the hover cell kept in the static fields of TabelaPendencias. Any other
 * value, normally the severity icon, is centred and gets an accessible name taken from the icon
 * description. Painting a text cell also resizes its row on the owning table to fit the text.
 */
package classes;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.util.UtilitariosString;

final class PendenciaCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private final Color backgroundColor = new Color(229, 238, 243);
	private final Color backgroundColorExcluida = new Color(234, 242, 251);

	/**
	 * This is the owning table, whose row heights are set here; the JTable parameter of
	 * getTableCellRendererComponent shadows this field.
	 */
	private TabelaPendencias table;

	PendenciaCellRenderer(final TabelaPendencias table) {
    	this.table = table;
	}

	@Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
    		final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        // DefaultTableCellRenderer returns itself, so result and the returned this are the same
        // label, reused for every cell.
        JLabel result = (JLabel) super.getTableCellRendererComponent(table, value,
        		isSelected, hasFocus, row, column);

        if (value instanceof LinhaPendencia) {
        	String s;
        	LinhaPendencia lp = (LinhaPendencia) value;
        	TableColumnModel model = table.getColumnModel();
        	int width = model.getColumn(column).getWidth();
            if (lp.getSeveridade() == 0) {
            	// Embedded line breaks and html tags become spaces, so the text sits inside a
            	// single html wrapper; severity 0 lines are not wrapped to the column width.
            	s = lp.getCampo().replaceAll("(?i)<BR>", " ").replaceAll("\n", " ").replaceAll("(?i)<HTML>", " ").replaceAll("(?i)</HTML>", " ");
                result.setText("<html>" + s + "</html>");
                result.setFont(FontesUtil.FONTE_MENOR_NEGRITO);
            	result.setForeground(new Color(24, 24, 24));
                result.setBackground(backgroundColor);
            } else {
            	s = lp.getCampo().replaceAll("(?i)<BR>", " ").replaceAll("\n", " ").replaceAll("(?i)<HTML>", " ").replaceAll("(?i)</HTML>", " ");
            	result.setFont(FontesUtil.FONTE_NORMAL);
                result.setBackground(Color.WHITE);
                // Underline and blue apply only when this exact cell is the hovered one; the -1
                // written on mouse exit fails the >= 0 checks.
                if (TabelaPendencias.hoveredColumn >= 0 && TabelaPendencias.hoveredColumn == column
                		&& TabelaPendencias.hoveredRow >= 0 && TabelaPendencias.hoveredRow == row) {
                	result.setText("<html><u>" + UtilitariosString.insereQuebraDeLinha(s, width, "<br>") + "</u></html>");
                	result.setForeground(Color.BLUE);
                } else {
                	result.setText("<html>" + UtilitariosString.insereQuebraDeLinha(s, width, "<br>") + "</html>");
                	result.setForeground(Color.BLACK);
                }
            }
            // Row height is set after the text and font, because the preferred height depends on
            // them. A padding of 30 is added, so a label 16 pixels high gives a row of 46. Writing
            // the height only when it changes avoids repeated resize requests while painting.
            if (this.table.getRowHeight(row) != result.getPreferredSize().height + 30) {
            	this.table.setRowHeight(row, result.getPreferredSize().height + 30);
            }
		} else {
	        result.setHorizontalAlignment(SwingConstants.CENTER);
	        if (value == null) {
	        	// The icon column holds null for rows with neither an error nor a warning icon,
	        	// such as severity 0 lines, and those cells get the light blue background.
	        	result.setBackground(backgroundColor);
	        } else {
	        	result.setBackground(Color.WHITE);
	        }
			// descrição do ícone para acessibilidade
			if (value != null && value instanceof ImageIcon && ((ImageIcon) value).getDescription() != null) {
				if (((ImageIcon) value).getDescription().toLowerCase().contains("atencao")) {
				    result.getAccessibleContext().setAccessibleName("Atenção");
				} else if (((ImageIcon) value).getDescription().toLowerCase().contains("erro")) {
					result.getAccessibleContext().setAccessibleName("Erro");
				}
			}
		}

        return this;
    }

    @Override
    public final void setValue(final Object value) {
        // Icons show with empty text; otherwise the icon is cleared, because the same label
        // renders every cell.
        if (value instanceof Icon) {
        	setIcon((Icon) value);
        	setText("");
        	return;
        }
        setIcon(null);
        super.setValue(value);
    }
}
