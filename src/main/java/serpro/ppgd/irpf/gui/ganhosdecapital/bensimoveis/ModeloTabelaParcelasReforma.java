/*
 * Shows a ColecaoReforma as a read-only four-column grid with one row per item, in the
 * collection's order: year, month, installment value and cost coefficient. getValueAt passes
 * straight to getCellInformacao with no label column. getRowCount re-reads the item count on every
 * call, so the grid follows the collection as items are added or removed.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoReforma;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosReforma;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class ModeloTabelaParcelasReforma extends ModeloListaItens {
    private static final long serialVersionUID = 1L;

    public ModeloTabelaParcelasReforma(final ColecaoReforma colecao) {
        super(colecao);
    }

    @Override
    public final Informacao getCellInformacao(final int linha, final int coluna) {

        // Casts the bound object to Colecao and the row's item to ItemDadosReforma. linha must be
        // below getRowCount, and a negative index is never mapped.
        final ItemDadosReforma i = (ItemDadosReforma) ((Colecao) getNegocio()).itens().get(linha);
        switch (coluna) {
        case 0:
            // getAno and getMes are cast to Informacao so they can be returned through this
            // method's type.
            return (Informacao) i.getAno();
        case 1:
            return (Informacao) i.getMes();
        case 2:
            return i.getValorParcela();
        case 3:
            // The same value appears as column 0 of ModeloTabelaReformaBensImoveis, under a different header.
            return i.getCoeficienteCusto();
        }
        // Columns outside 0 to 3 give null.
        return null;
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        return getCellInformacao(rowIndex, columnIndex);
    }

    @Override
    public final String getColumnName(final int col) {
        switch (col) {
        case 0:
            return "<html><center>Ano</center></html>";
        case 1:
            return "<html><center>Mês</center></html>";
        case 2:
            return "<html><center>Desdobramento<br>Custo Aquisição<br>(R$)</center></html>";
        case 3:
            // Header for the coefficient column. Index 3 is the last one, matching getColumnCount.
            return "<html><center>Custo mensal /<br>Custo Total<br>(R$)</center></html>";
        }
        return null;
    }

    @Override
    public final boolean isCellEditable(int linha, int coluna) {
        return false;
    }

    @Override
    public final int getColumnCount() {
        return 4;
    }

    @Override
    public final int getRowCount() {
        // Equals the current item count. An empty collection gives an empty table.
        return ((Colecao) getNegocio()).itens().size();
    }

}
