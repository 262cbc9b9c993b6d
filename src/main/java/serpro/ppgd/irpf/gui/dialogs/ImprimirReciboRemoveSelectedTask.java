/*
 * A Tarefa that hands each row currently selected in the receipt table to the panel's
 * processarLinha, using model indices rather than view indices. It always returns null.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.util.Tarefa;

final class ImprimirReciboRemoveSelectedTask extends Tarefa {

    private PainelImprimirRecibo panel;
    
    ImprimirReciboRemoveSelectedTask(PainelImprimirRecibo panel) {
        super();

        this.panel = panel;
    }
    
    public final Object run() { int itens = 0;
        int[] linhas = this.panel.tabela.getSelectedRows();
        // Every selected view index is converted before any row is processed, so all conversions
        // use the sorter's state from before processarLinha runs.
        int[] linhasInversas = new int[linhas.length];

        // Converte os índices da visão (ordenada) para índices do modelo
        for (itens = 0; itens < linhasInversas.length; itens++) {
            linhasInversas[itens] = ((TableRowSorter)this.panel.tabela.getRowSorter()).convertRowIndexToModel(linhas[itens]);
        }
        for (itens = 0; itens < linhasInversas.length; itens++) {
            int linha = linhasInversas[itens];
            // Any converted index equal to -1 is skipped rather than passed on to processarLinha.
            if (linha != -1) {
                this.panel.processarLinha(linha);
            }
        }
        return null;
    }
}
