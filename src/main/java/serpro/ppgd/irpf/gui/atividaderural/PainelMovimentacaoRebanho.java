/*
 * Tabbed screen for livestock movement, with a Brasil tab and an Exterior tab that each receive
 * this screen. The title is chosen by selected tab index and reported to AppWindowController in
 * aoSelecionarAba.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelMovimentacaoRebanho extends PainelComAbasAb {

    private static final long serialVersionUID = 1L;

    private PainelAbaMovimentacaoRebanhoBrasil painelBrasil;
    private PainelAbaMovimentacaoRebanhoExterior painelExterior;

    public PainelMovimentacaoRebanho() {
        super("/icones/png40px/AR_mov_rebanho.png");
        PlataformaPPGD.getPlataforma().setHelpID(this,
                "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho");
    }

    @Override
    protected final void criarAbas() {
        painelBrasil = new PainelAbaMovimentacaoRebanhoBrasil(this);
        painelExterior = new PainelAbaMovimentacaoRebanhoExterior(this);
        // Brasil becomes index 0 and Exterior index 1, and getTitulo depends on this order.
        getPainelAbas().addTab("Brasil",painelBrasil);
        getPainelAbas().addTab("Exterior",painelExterior);
    }

    @Override
    protected final void aoSelecionarAba() {
        AppWindowController.notificaConteudo(getTitulo());
    }

    @Override
    protected final String[] getTitulosAbas() {
     // One title per tab, in tab order; both entries are identical.
     return new String[]{"Movimentação do Rebanho", "Movimentação do Rebanho"};
    }

    @Override
    public final String getTitulo() {
        // Indexes the titles by the selected tab, so the two arrays must stay the same length as
        // the tab count.
        return getTitulos()[getPainelAbas().getSelectedIndex()];
    }

    @Override
    public final String getAjudaId() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho";
    }

}
