/*
 * Shows the list of parcels of a foreign-currency capital-gain item as a read-only table, for the
 * case where the sale was paid in instalments. The constructor hides the include, alter and delete
 * buttons, and the matching action overrides do nothing. It then passes the item's DadoME to the
 * table model as totals. criarModelo and criarTabela are the hooks that build a TabelaParcelasME
 * over the parcel collection and wrap it in a SummaryTable with header titles.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira.rendme;

import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gui.BaseTable;
import serpro.ppgd.irpf.gui.AbstractInfoTableModel;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.SortableTable;
import serpro.ppgd.irpf.gui.SummaryTable;
import serpro.ppgd.irpf.gui.moedaestrangeira.TabelaParcelasME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;

public class PainelGCMERendMEApuracaoLista extends PainelListaAb {

    private static final long serialVersionUID = 1L;

    /**
     * Hiding the buttons and setting the totals both need the table and model that super(colecao)
     * has already set up.
     */
    public PainelGCMERendMEApuracaoLista(ColecaoParcelaApuracaoME colecao, DadoME dadoME){
        super(colecao);
        this.getBarraFerramentas().getBotaoIncluir().setVisible(false);
        this.getBarraFerramentas().getBotaoAlterar().setVisible(false);
        this.getBarraFerramentas().getBotaoExcluir().setVisible(false);
        BaseTable tabela = this.getTabela();
        // The cast expects the model to be the TabelaParcelasME built by criarModelo; any other
        // model type throws ClassCastException here.
        TabelaParcelasME tabelaParcelasME = (TabelaParcelasME)tabela.getModel();
        tabelaParcelasME.setTotais(dadoME);
    }

    @Override
    protected final String getChaveAjuda() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    @Override
    protected final AbstractInfoTableModel criarModelo() {
        return new TabelaParcelasME((ColecaoParcelaApuracaoME)this.getColecao());
    }

    @Override
    protected final void configurarColunas() {
        // The model must expose at least 13 columns, indices 0 to 12, or getColumn throws. At 100
        // px each, the preferred total width is 1300 px.
        TableColumnModel tcm = this.getTabela().getColumnModel();
        tcm.getColumn(0).setPreferredWidth(100);
        tcm.getColumn(1).setPreferredWidth(100);
        tcm.getColumn(2).setPreferredWidth(100);
        tcm.getColumn(3).setPreferredWidth(100);
        tcm.getColumn(4).setPreferredWidth(100);
        tcm.getColumn(5).setPreferredWidth(100);
        tcm.getColumn(6).setPreferredWidth(100);
        tcm.getColumn(7).setPreferredWidth(100);
        tcm.getColumn(8).setPreferredWidth(100);
        tcm.getColumn(9).setPreferredWidth(100);
        tcm.getColumn(10).setPreferredWidth(100);
        tcm.getColumn(11).setPreferredWidth(100);
        tcm.getColumn(12).setPreferredWidth(100);
        // With auto-resize off, columns keep the widths above instead of being squeezed to fit the
        // visible width.
        this.getTabela().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    @Override
    protected final int getColunaOrdenacaoInicial() {
        return 0;
    }

    @Override
    protected final Integer[] getColunasOrdenaveis() {
        // No sortable-column indices are supplied; null is the value returned to the base class.
        return null;
    }

    @Override
    protected final SortableTable criarTabela(AbstractInfoTableModel model, int popupMenuId, Integer[] colunasOrdenaveis) {
        SummaryTable tabela = new SummaryTable(model, popupMenuId, colunasOrdenaveis);
        // Header titles for the summary table; three labels are set, fewer than the 13 columns
        // configured above.
        tabela.titulos = new String[]{"Item","Relação de bens, direitos ou aplicações financeiras", "CPF"};
        return tabela;
    }

    /**
     * Left empty, like the next two overrides, to match the buttons hidden in the constructor.
     */
    @Override
    public final void incluirItem() {
    }

    @Override
    public final void excluirSelecionados() {
    }

    @Override
    public final void tratarEvento(ActionEvent e) {
    }

    @Override
    public final String getMensagemConfirmacao() {
        return null;
    }

    @Override
    public final String[] getParametrosConfirmacao() {
        return null;
    }
}
