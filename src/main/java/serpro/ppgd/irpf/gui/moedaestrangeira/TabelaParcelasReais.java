/*
 * Table model that shows a ColecaoParcelaApuracaoReais in 11 columns, one row per parcel, plus
 * totals rows drawn from a DadoReais. It mirrors TabelaParcelasME without a dollar amount and
 * without the exchange-rate or converted-gain columns. As a result, that model's columns 6 to 12
 * appear here as 4 to 10. The totals holder is created when the model is built, so totals cells
 * can be read before setTotais is ever called.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira;

import serpro.ppgd.irpf.gui.AbstractTotalTableModel;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ParcelaApuracaoReais;
import serpro.ppgd.negocio.Informacao;

public final class TabelaParcelasReais extends AbstractTotalTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * Built at construction time from the declaration open at that moment; it stays in use until
     * setTotais replaces it.
     */
    private DadoReais totais = new DadoReais(AppWindowController.getDeclaracaoAtual());

    /**
     * Classe construtora
     *
     * @param colecao a ColecaoParcelaApuracaoReais a ser exibida na tabela
     */
    public TabelaParcelasReais(ColecaoParcelaApuracaoReais colecao) {
        super(colecao);
    }

    /**
     * Retorna o valor de um objeto contido na célula
     *
     * @param linha o índice da linha segundo a especificação de
     * AbstractTableModel
     * @param coluna o índice da coluna segundo a especificação de
     * AbstractTableModel
     *
     * @return o objeto a ser exibido na célula
     */
    @Override
    public final Informacao getInformacaoAt(int linha, int coluna) {
        // The cast holds because the constructor only accepts a ColecaoParcelaApuracaoReais.
        ColecaoParcelaApuracaoReais colecao =
                (ColecaoParcelaApuracaoReais) this.getColecao();

        // Any row index at or past the parcel count is the totals row. With 2 parcels, row 2 shows
        // totals.
        if (linha < colecao.itens().size()) {
            ParcelaApuracaoReais parcela =
                    colecao.itens().get(linha);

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
                    // The reduction columns follow Ganho de Capital 1 directly, because there is
                    // no currency conversion step in reais.
                    return parcela.getReducaoParcela();
                case 5:
                    return parcela.getReducaoParcelaMP252();
                case 6:
                    return parcela.getGanhoCapital2Parcela();
                case 7:
                    return parcela.getCompensacaoParcelaMP252();
                case 8:
                    return parcela.getGanhoCapital3Parcela();
                case 9:
                    return parcela.getImpostoDevidoParcela();
                case 10:
                    return parcela.getImpostoPagoParcela();
            }
        } else {
            switch (coluna) {
                case 0:
                    // totalLabel is inherited from AbstractTotalTableModel and marks the totals
                    // row.
                    return (Informacao) totalLabel;
                case 1:
                    // Every total sits in the same column as its per-parcel value, so each figure
                    // lines up with what it sums.
                    return totais.getTotalRecebidoParcelas();
                case 2:
                    return totais.getTotalCustoParcelas();
                case 3:
                    return totais.getGanhoCapital1();
                case 4:
                    return totais.getReducao7713();
                case 5:
                    return totais.getReducaoMP252();
                case 6:
                    return totais.getGanhoCapital2();
                case 7:
                    return totais.getCompensacaoMP252();
                case 8:
                    return totais.getGanhoCapital3();
                case 9:
                    return totais.getTotalImpostoDevido();
                case 10:
                    return totais.getTotalImpostoPago();
            }
        }

        // A column outside 0 to 10 falls through to null.
        return null;
    }

    /**
     * Retorna o nome de uma coluna da tabela
     *
     * @param coluna o índice da coluna segundo a especificação de
     * AbstractTableModel
     *
     * @return a String contendo o nome da coluna
     */
    @Override
    public final String getColumnName(int coluna) {
        // Headers use HTML line breaks so long labels wrap inside narrow columns; all amounts are
        // in R$.
        switch (coluna) {
            case 0:
                return "<html><center>Data do <br>Receb.,<br>Liquid.<br>ou<br>Resgate</center></html>";
            case 1:
                return "<html><center>Valor da<br>Parcela<br>Recebida<br>(R$)</center></html>";
            case 2:
                return "<html><center>Custo de<br>Aquisição<br>ou Valor<br>Original<br>(R$)</center></html>";
            case 3:
                return "<html><center>Ganho de<br>Capital 1<br>(R$)</center></html>";
            case 4:
                return "<html><center>Valor da<br>Redução<br>Lei<br>7.713<br>/1988<br>(R$)</center></html>";
            case 5:
                return "<html><center>Valor da<br>Redução<br>Lei<br>11.196<br>/2005<br>(R$)</center></html>";
            case 6:
                return "<html><center>Ganho de<br>Capital 2<br>(R$)</center></html>";
            case 7:
                return "<html><center>Isenção<br>Aquisição<br>Imóvel<br>Residencial<br>Lei<br>11.196<br>/2005<br>(R$)</center></html>";
            case 8:
                return "<html><center>Ganho de<br>Capital 3<br>(R$)</center></html>";
            case 9:
                return "<html><center>Imposto<br>Devido<br>(R$)</center></html>";
            case 10:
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
        // Must equal the number of cases handled above, 0 to 10.
        return 11;
    }


    /**
     * Replaces the default totals holder built at construction; it fires no table event itself.
     */
    public final void setTotais(DadoReais totais) {
        this.totais = totais;
    }

}
