/*
 * Table cell renderer for cells whose values are already JLabel components; it casts each value to
 * JLabel and returns it as is, so the selection and focus flags have no effect.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class DeductionCellRenderer implements TableCellRenderer {
  DeductionCellRenderer(PainelLimiteDeducaoIncentivo painel) {}
  
  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    JLabel jLabel = (JLabel)value;
    return jLabel;
  }
}
