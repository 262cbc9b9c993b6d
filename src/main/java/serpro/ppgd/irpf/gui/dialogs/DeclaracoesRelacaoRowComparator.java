/*
 * Orders rows of the declarations-list table, where each row is a Map of string fields, by
 * following the sort keys that the panel table's row sorter holds at the moment of each
 * comparison. Columns 1 to 4 map to the declaracaoretificadora, tipodeclaracaoAES, cpf and nome
 * entries. These are compared ignoring case, and the result is multiplied by
 * Conectividade.fatorOrdenacao for that key's order. Because the keys are read live on every call,
 * the comparator follows whatever column the user last clicked.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Conectividade;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

final class DeclaracoesRelacaoRowComparator implements Comparator {
    
    private PainelImprimirRelacaoDeclaracoes panel;
    
    DeclaracoesRelacaoRowComparator(PainelImprimirRelacaoDeclaracoes panel) {
        super();
        
        this.panel = panel;
    }

    @Override
    public final int compare(Object obj1, Object obj2) { Map<String, String> declaracaoA = (Map<String, String>)obj1;
        Map<String, String> declaracaoB = (Map<String, String>)obj2;
        // The cast requires the table's row sorter to be a TableRowSorter, and a table with no
        // sorter fails here before any key is read.
        TableRowSorter sorter = (TableRowSorter)this.panel.tabela.getRowSorter();
        List<? extends RowSorter.SortKey> lista = sorter.getSortKeys();
        // A primeira chave de ordenação ativa entre as colunas 1 a 4 decide a comparação
        for (RowSorter.SortKey chave : lista) {
            if ((chave.getColumn() == 1) && (chave.getSortOrder() != SortOrder.UNSORTED)) {
                // Each row map needs a non-null value under the compared key, since
                // compareToIgnoreCase is called on row A's value and is handed row B's value.
                return declaracaoA.get("declaracaoretificadora").compareToIgnoreCase(
                    declaracaoB.get("declaracaoretificadora")) * 
                    Conectividade.fatorOrdenacao(chave.getSortOrder());
            }
            if ((chave.getColumn() == 2) && (chave.getSortOrder() != SortOrder.UNSORTED)) {
                return declaracaoA.get("tipodeclaracaoAES").compareToIgnoreCase(
                    declaracaoB.get("tipodeclaracaoAES")) * 
                    Conectividade.fatorOrdenacao(chave.getSortOrder());
            }
            if ((chave.getColumn() == 3) && (chave.getSortOrder() != SortOrder.UNSORTED)) {
                return declaracaoA.get("cpf").compareToIgnoreCase(
                    declaracaoB.get("cpf")) * Conectividade.fatorOrdenacao(chave
                    .getSortOrder());
            }
            if ((chave.getColumn() == 4) && (chave.getSortOrder() != SortOrder.UNSORTED)) {
                return declaracaoA.get("nome").compareToIgnoreCase(
                    declaracaoB
                    .get("nome")) * Conectividade.fatorOrdenacao(chave.getSortOrder());
            }
        }

        // Reached when no key names columns 1 to 4 or every such key is UNSORTED, for example when
        // only column 0 is sorted. The two rows then compare as equal.
        return 0; }
}
