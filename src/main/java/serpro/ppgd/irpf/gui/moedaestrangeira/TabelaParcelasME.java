/*
 * Table model that shows a ColecaoParcelaApuracaoME in 13 columns, one row per parcel. Any row
 * index at or past the parcel count is a totals row, filled from the DadoME given to setTotais.
 * Each column index means the same value in getInformacaoAt and getColumnName: dates and US$
 * amounts first, then the exchange rate, then R$ amounts. The totais field starts null, so
 * setTotais must run before any totals-row cell is read.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira;

import serpro.ppgd.irpf.gui.AbstractTotalTableModel;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ParcelaApuracaoME;
import serpro.ppgd.negocio.Informacao;

public final class TabelaParcelasME extends AbstractTotalTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the aggregated values for the totals row. It is null until setTotais assigns it.
     */
    private DadoME totais = null;

    /**
     * Classe construtora
     *
     * @param colecao
     *            a ColecaoParcelaApuracaoME a ser exibida na tabela
     */
    public TabelaParcelasME(ColecaoParcelaApuracaoME colecao) {
        super(colecao);
    }

    /**
     * Retorna o valor de um objeto contido na célula
     *
     * @param linha
     *            o índice da linha segundo a especificação de AbstractTableModel
     * @param coluna
     *            o índice da coluna segundo a especificação de AbstractTableModel
     *
     * @return o objeto a ser exibido na célula
     */
    @Override
    public final Informacao getInformacaoAt(int linha, int coluna) {
        // The cast holds because the constructor only accepts a ColecaoParcelaApuracaoME.
        ColecaoParcelaApuracaoME colecao = (ColecaoParcelaApuracaoME) this.getColecao();

        // Rows below the list size are parcels; every other row reads totals. With 3 parcels, rows
        // 0 to 2 are parcels and row 3 is the totals row.
        if (linha < colecao.itens().size()) {
            ParcelaApuracaoME parcela = colecao.itens().get(linha);

            switch (coluna) {
            case 0:
                // The explicit cast to Informacao is needed for the date field to be returned
                // through this method's type.
                return (Informacao) parcela.getDataRecebimentoParcela();
            case 1:
                return parcela.getRecebidoParcela();
            case 2:
                return parcela.getCustoParcela();
            case 3:
                return parcela.getGanhoCapital1Parcela();
            case 4:
                // Per-parcel dollar exchange rate; it converts Ganho de Capital 1 from US$ (column
                // 3) to R$ (column 5).
                return parcela.getCotacaoDolar();
            case 5:
                return parcela.getGanhoCapital1Real();
            case 6:
                return parcela.getReducaoParcela();
            case 7:
                return parcela.getReducaoParcelaMP252();
            case 8:
                return parcela.getGanhoCapital2Parcela();
            case 9:
                return parcela.getCompensacaoParcelaMP252();
            case 10:
                return parcela.getGanhoCapital3Parcela();
            case 11:
                return parcela.getImpostoDevidoParcela();
            case 12:
                return parcela.getImpostoPagoParcela();
            }
        } else {
            switch (coluna) {
            case 0:
                // totalLabel comes from AbstractTotalTableModel and labels the totals row in the
                // date column.
                return (Informacao) totalLabel;
            case 1:
                return totais.getTotalRecebidoParcelas();
            case 2:
                return totais.getTotalCustoParcelas();
            case 3:
                return totais.getGanhoCapital1();
            case 4:
                // The exchange-rate column has no total, so this cell returns null.
                return null;
            case 5:
                return totais.getGanhoCapital1Reais();
            case 6:
                return totais.getReducao7713();
            case 7:
                return totais.getReducaoMP252();
            case 8:
                return totais.getGanhoCapital2();
            case 9:
                return totais.getCompensacaoMP252();
            case 10:
                return totais.getGanhoCapital3();
            case 11:
                return totais.getTotalImpostoDevido();
            case 12:
                return totais.getTotalImpostoPago();
            }
        }

        // A column outside 0 to 12 reaches here in either branch and yields null.
        return null;
    }

    /**
     * Retorna o nome de uma coluna da tabela
     *
     * @param coluna
     *            o índice da coluna segundo a especificação de AbstractTableModel
     *
     * @return a String contendo o nome da coluna
     */
    @Override
    public final String getColumnName(int coluna) {
        switch (coluna) {
        case 0:
            return "<html><center>Data do <br>Receb.,<br>Liquid. ou<br>Resgate</center></html>";
        case 1:
            return "<html><center>Valor da<br>Parcela<br>Recebida<br>(US$)</center></html>";
        case 2:
            return "<html><center>Custo de <br>Aquisi\u00e7\u00e3o<br>ou Valor<br>Original<br>(US$)</center></html>";
        case 3:
            return "<html><center>Ganho de<br>Capital 1<br>(US$)</center></html>";
        case 4:
            return "<html><center>Cota\u00e7\u00e3o<br>(US$/R$)</center></html>";
        case 5:
            return "<html><center>Ganho de<br>Capital 1<br>(R$)</center></html>";
        case 6:
            return "<html><center>Valor da<br>Redu\u00e7\u00e3o<br>Lei 7.713<br>/1988<br>(R$)</center></html>";
        case 7:
            return "<html><center>Valor da<br>Redu\u00e7\u00e3o<br>Lei 11.196<br>/2005<br>(R$)</center></html>";
        case 8:
            return "<html><center>Ganho de<br>Capital 2<br>(R$)</center></html>";
        case 9:
            return "<html><center>Isen\u00e7\u00e3o<br>Aquisi\u00e7\u00e3o<br>Im\u00f3vel<br>Residencial<br>Lei<br>11.196<br>/2005<br>(R$)</center></html>";
        case 10:
            return "<html><center>Ganho de<br>Capital 3<br>(R$)</center></html>";
        case 11:
            return "<html><center>Imposto<br>Devido<br>(R$)</center></html>";
        case 12:
            return "<html><center>Imposto<br>Pago no<br>Brasil<br>(R$)</center></html>";
        }
        return null;
    }

    /**
     * Retorna a quantidade de colunas da tabela
     *
     * @return a quantidade de colunas da tabela
     */
    @Override
    public final int getColumnCount() {
        // Must equal the number of cases handled above, 0 to 12; a larger count would give columns
        // that return null everywhere.
        return 13;
    }

    /**
     * Only replaces the reference; it fires no table event itself.
     */
    public final void setTotais(DadoME totais) {
        this.totais = totais;
    }

}
