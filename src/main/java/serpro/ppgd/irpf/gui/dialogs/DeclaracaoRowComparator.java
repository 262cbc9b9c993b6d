/*
 * Comparator for table rows stored as Maps that reads the current sort keys from the declaration
 * table's sorter on each comparison. It walks those keys in order and stops at the first one whose
 * column is 1 to 4 and whose order is not UNSORTED. It then returns the case-insensitive order of
 * the String stored under that column's map key.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

final class DeclaracaoRowComparator implements Comparator {
   private PainelAbrirDeclaracao painel;

   DeclaracaoRowComparator(PainelAbrirDeclaracao painel) {
      this.painel = painel;
   }

   public final int compare(Object o1, Object o2) {
      Map linha1 = (Map)o1;
      Map linha2 = (Map)o2;
      // The sorter is fetched on every call, so the panel's table must already have a
      // TableRowSorter installed or the cast fails.
      TableRowSorter sorter = (TableRowSorter)this.painel.tabelaDeclaracoes.getRowSorter();
      Iterator iterator = sorter.getSortKeys().iterator();

      // Compara pela primeira chave de ordenação ativa
      while(iterator.hasNext()) {
         RowSorter.SortKey key = (RowSorter.SortKey)iterator.next();
         SortOrder sortOrder;
         if (key.getColumn() == 1 && (sortOrder = key.getSortOrder()) != SortOrder.UNSORTED) {
            // Each row must hold a non-null String under the key being compared. The comparison
            // ignores case; the sorter itself reverses it for descending order.
            return ((String)linha1.get("declaracaoretificadora")).compareToIgnoreCase((String)linha2.get("declaracaoretificadora"));
         }

         if (key.getColumn() == 2 && (sortOrder = key.getSortOrder()) != SortOrder.UNSORTED) {
            return ((String)linha1.get("tipodeclaracaoAES")).compareToIgnoreCase((String)linha2.get("tipodeclaracaoAES"));
         }

         if (key.getColumn() == 3 && (sortOrder = key.getSortOrder()) != SortOrder.UNSORTED) {
            return ((String)linha1.get("cpf")).compareToIgnoreCase((String)linha2.get("cpf"));
         }

         if (key.getColumn() == 4 && (sortOrder = key.getSortOrder()) != SortOrder.UNSORTED) {
            return ((String)linha1.get("nome")).compareToIgnoreCase((String)linha2.get("nome"));
         }
      }

      // Reached when no key qualifies, for example when sorting only by column 0 or 5, so the rows
      // compare equal.
      return 0;
   }
}
