/*
 * Feeds a fixed 13-row, 7-column read-only grid from a ColecaoCPGC. getValueAt sends column 0 to
 * the inherited getRotuloLinha and every other column to getCellInformacao. That method reads a
 * per-item value for rows 0 to 11 and a collection total for row 12. Columns 2 and 4 show the same
 * collection-wide value on every row. Cells cannot be edited and setValueAt drops writes, so the
 * grid only shows what the collection holds.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoCPGC;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosCPGC;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

public final class ModeloTabelaCPGC extends ModeloListaItens {

    private static final long serialVersionUID = 1L;

    public ModeloTabelaCPGC(final ColecaoCPGC colecao) {
        super(colecao);
    }
    
    @Override
    public final void setNegocio(final ObjetoNegocio negocio) {
        super.setNegocio(negocio);
    }

    @Override
    public final Informacao getCellInformacao(final int linha, final int coluna) {
        // Casts without a check, so the bound business object must be a ColecaoCPGC, as the
        // constructor ensures.
        final ColecaoCPGC lista = (ColecaoCPGC) getNegocio();
        // With no items, every cell except column 0 is null, the totals row included. For example,
        // the empty collection installed by TabelaCPGCBensImoveis.resetState shows only the row
        // labels.
        if (lista.itens().size() > 0) {
            // Rows 0 to 11 each map to the item at the same index, so row 5 reads itens().get(5).
            // These rows need the collection to hold an item at that index.
            if (linha < 12) {
                ItemDadosCPGC item = lista.itens().get(linha);

                switch (coluna) {
                case 1:
                    return item.getValorRecebido();
                case 2:
                    // Comes from the collection, not from the item, so every row, the totals row
                    // included, shows the same percentage. The same holds for column 4.
                    return lista.getPercentualDiferimento();
                case 3:
                    return item.getGanhoCapital();
                case 4:
                    return lista.getAliquotaEfetiva();
                case 5:
                    return item.getImpostoDevido();
                case 6:
                    return item.getImpostoPago();
                default:
                    return null;
                }
            } 
            // a última linha exibe os totais
            switch (coluna) {
            // Reached for row 12 and for any higher index. Columns 1, 3, 5 and 6 switch to
            // collection totals, while 2 and 4 repeat the collection-wide rates.
            case 1:
                return lista.getTotalValorRecebido();
            case 2:
                return lista.getPercentualDiferimento();
            case 3:
                return lista.getTotalGanhoCapital();
            case 4:
                return lista.getAliquotaEfetiva();
            case 5:
                return lista.getTotalImpostoDevido();
            case 6:
                return lista.getTotalImpostoPago();
            default:
                return null;
            }
        }
        return null;
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int coluna) {
        // Column 0 holds the row label from getRotuloLinha instead of an Informacao, which is why
        // getCellInformacao has no case for it and returns null there.
        if (coluna == 0) {
            return getRotuloLinha(rowIndex);
        }
        return getCellInformacao(rowIndex, coluna);
    }

    @Override
    public final String getColumnName(final int col) {
        switch (col) {
        case 0:
            return "<html><center>Mês</center></html>";
        case 1:
            return "<html><center>Valor<br>recebido (R$)</center></html>";
        case 2:
            return "<html><center>% Ganho sobre<br>Valor alienação</center></html>";
        case 3:
            return "<html><center>Ganho de capital<br>Proporcional</center></html>";
        case 4:
            return "<html><center>% Alíquota Média de<br>Imposto Devido</center></html>";
        case 5:
            return "<html><center>Imposto devido<br>(R$)</center></html>";
        case 6:
            return "<html><center>Imposto pago<br>(R$)</center></html>";
        }
        // Indexes outside 0 to 6 get null.
        return null;
    }

    @Override
    public final boolean isCellEditable(int linha, int coluna) {
        // Every cell is read-only, including the totals row.
        return false;
    }

    /**
     * Left empty. With isCellEditable always false, any write that arrives here is dropped.
     */
    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    @Override
    public final int getColumnCount() {
        // Must match the header cases 0 to 6 in getColumnName.
        return 7;
    }

    @Override
    public final int getRowCount() {
        // Twelve item rows plus the totals row. This count is fixed whatever the number of items,
        // and it sets which rows getCellInformacao treats as item rows.
        return 13;
    }

}
