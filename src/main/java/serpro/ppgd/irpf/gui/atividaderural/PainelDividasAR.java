/*
 * Tabbed screen for debts tied to the rural activity, with a Brasil tab and an Exterior tab built
 * as list panels that receive this screen. getTitulo picks the title by selected tab index, and
 * aoSelecionarAba reports it to AppWindowController.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelComAbasAb;

public class PainelDividasAR extends PainelComAbasAb {

    private static final long serialVersionUID = 1L;

    private PainelAbaDividasBrasilLista painelBrasil;
    private PainelAbaDividasExteriorLista painelExterior;

    public PainelDividasAR() {
        super("/icones/png40px/AR_dividas.png");
        PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural");
    }

    @Override
    protected final void criarAbas() {
        painelBrasil = new PainelAbaDividasBrasilLista(this);
        painelExterior = new PainelAbaDividasExteriorLista(this);
        // Tab order fixes Brasil at index 0 and Exterior at index 1, matching the order of
        // getTitulosAbas.
        getPainelAbas().addTab("Brasil",painelBrasil);
        getPainelAbas().addTab("Exterior",painelExterior);
    }

    @Override
    protected final void aoSelecionarAba() {
        AppWindowController.notificaConteudo(getTitulo());
    }

    @Override
    protected final String[] getTitulosAbas() {
     // One entry per tab; both tabs use the same title.
     return new String[]{"Dívidas Vinculadas à Atividade Rural", "Dívidas Vinculadas à Atividade Rural"};
    }

    @Override
    public final String getTitulo() {
        // The selected tab index selects the title, so there must be one title for each added tab.
        return getTitulos()[getPainelAbas().getSelectedIndex()];
    }

    @Override
    public final String getAjudaId() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dívidas Vinculadas à Atividade Rural";
    }

}
