/*
 * Pending-issues table that refuses editing in every cell, whatever the row or column.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.TabelaPendencias;

public final class TabelaPendenciasAcessivel extends TabelaPendencias {
   private static final long serialVersionUID = 1L;

   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
