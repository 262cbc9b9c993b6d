/*
 * Provides a read-only table model over a ColecaoReforma, one row for each ItemDadosReforma, with
 * six Informacao columns covering the cost coefficient and the reduction values and percentages.
 * getValueAt and getCellInformacao return the same Informacao, and setColCustoAquisicao replaces
 * the collection the rows are read from.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis;

import serpro.ppgd.irpf.ganhosdecapital.ColecaoReforma;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosReforma;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public final class ModeloTabelaReformaBensImoveis extends ModeloListaItens {

    private static final long serialVersionUID = 1L;

    public ModeloTabelaReformaBensImoveis(final ColecaoReforma colecao) {
        super(colecao);
    }

    /** Passa a exibir as parcelas do custo de aquisição (e das reformas) do imóvel. */
    public final void setColCustoAquisicao(final ColecaoReforma colecao) {
        setNegocio(colecao);
    }

    @Override
    public final Informacao getCellInformacao(final int linha, final int coluna) {
        // The row index selects the item directly from the collection's itens(), so an index
        // outside its size throws.
        final ItemDadosReforma i = (ItemDadosReforma) ((Colecao) getNegocio()).itens().get(linha);
        // Columns 0 to 5 map to six Informacao getters; any other index returns null.
        switch (coluna) {
        case 0:
            return i.getCoeficienteCusto();
        case 1:
            return i.getValorGanhoBrutoParcela();
        case 2:
            return i.getPercentualReducao7713();
        case 3:
            return i.getValorReducao7713();
        case 4:
            return i.getPercentualReducaoFR1();
        case 5:
            return i.getPercentualReducaoFR2();
        }
        return null;
    }

    @Override
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        // The cell value is the Informacao object itself, not its formatted text.
        return getCellInformacao(rowIndex, columnIndex);
    }

    @Override
    public final String getColumnName(final int col) {
        // Headers are HTML so that they wrap onto several centred lines; columns outside 0 to 5
        // have a null name.
        switch (col) {
        case 0:
            return "<html><center>Coeficiente<br>custo anual/total<br>(%)</center></html>";
        case 1:
            return "<html><center>Valor passível de <br>redução -<br>Resultado 1<br>(R$)</center></html>";
        case 2:
            return "<html><center>Percentual de<br>redução<br>(Lei nº 7.713, de<br>1988)<br>(%)</center></html>";
        case 3:
            return "<html><center>Valor de redução<br>(Lei n° 7.713,<br>de 1988)<br>(R$)</center></html>";
        case 4:
            return "<html><center>Percentual de<br>redução<br>(Lei n° 11.196,<br>de 2005 - FR1)<br>(%)</center></html>";
        case 5:
            return "<html><center>Percentual de<br>redução<br>(Lei n° 11.196,<br>de 2005 - FR2)<br>(%)</center></html>";
        }
        return null;
    }

    @Override
    public final boolean isCellEditable(int linha, int coluna) {
        // Every cell is read-only, and setValueAt below ignores any value it is given.
        return false;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    @Override
    public final int getColumnCount() {
        // Must stay equal to the number of cases in getCellInformacao and getColumnName.
        return 6;
    }
    
    @Override
    public final int getRowCount() {
        // The row count is read from the current collection on each call, so it follows the
        // collection set by setColCustoAquisicao.
        return ((Colecao) getNegocio()).itens().size();
    }

}
