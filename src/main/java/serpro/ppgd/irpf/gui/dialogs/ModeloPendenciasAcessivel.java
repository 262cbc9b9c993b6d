/*
 * Two-column table model over LinhaPendencia rows that starts from an empty list. A row with no
 * Pendencia puts its campo text in the first column and leaves the second blank. A row that has
 * one shows its severity text first and its campo text second.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.util.ArrayList;

import classes.PendenciaTableModel;

import serpro.ppgd.gui.pendencia.LinhaPendencia;

public final class ModeloPendenciasAcessivel extends PendenciaTableModel {
   private static final long serialVersionUID = 1L;

   public ModeloPendenciasAcessivel() {
      super(new String[]{"Gravidade", "Descrição"}, 0, new int[]{15, 430}, new ArrayList());
   }

   public final Object getValueAt(int row, int column) {
      LinhaPendencia linha = this.getLinhaPendenciaAt(row);
      if (linha.getPendencia() == null) {
         if (column == 0) {
            return linha.getCampo();
         }

         if (column == 1) {
            return "";
         }
      } else {
         if (column == 0) {
            return linha.getSeveridadeAsString();
         }

         if (column == 1) {
            return linha.getCampo();
         }
      }

      // Any column other than 0 or 1 gives null.
      return null;
   }

   public final Class<?> getColumnClass(int column) {
      return Object.class;
   }
}
