/*
 * Tabbed screen for income and expenses, with a Brasil tab and an Exterior tab. When a tab is
 * selected, it reports the title, refreshes the tab's table if it has one, signals a change with
 * the tab's help path, and switches the platform help id to match that tab. The two tab panels are
 * exposed through getters, which return null until criarAbas has run.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

public class PainelReceitasDespesas extends PainelComAbasAb {

    private static final long serialVersionUID = 1L;

    private PainelAbaReceitasDespesasBrasil painelBrasil;
    private PainelAbaReceitasDespesasExteriorLista painelExterior;

    public PainelReceitasDespesas() {
        super("/icones/png40px/AR_receitas_despesas.png");
        // Starts with the Brasil help path, which matches tab 0.
        PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil");
    }

    @Override
    protected final void criarAbas() {
        painelBrasil = new PainelAbaReceitasDespesasBrasil(this);
        painelExterior = new PainelAbaReceitasDespesasExteriorLista(this);
        getPainelAbas().addTab("Brasil",painelBrasil);
        getPainelAbas().addTab("Exterior",painelExterior);
    }

    @Override
    protected final void aoSelecionarAba() {
        AppWindowController.notificaConteudo(getTitulo());
        // Both tab panels must be PainelDemonstrativoAb, or this cast fails.
        PainelDemonstrativoAb painelResultado = (PainelDemonstrativoAb) getPainelAbas().getSelectedComponent();
        // Some tabs may have no table. When one exists, its model is cast to ModeloListaItens and
        // told that its data changed.
        if(painelResultado.getTabela() != null) {
            ((ModeloListaItens) painelResultado.getTabela().getModel()).fireTableDataChanged();
        }
        // Index 0 maps to the Brasil path, and any other index maps to Exterior.
        String idPainel = getPainelAbas().getSelectedIndex()==0?"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil":"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior";
        AppWindowController.notificaAlteracao(idPainel);
        // Keeps the platform help id in step with the selected tab, using the same two paths.
        if(getPainelAbas().getSelectedIndex()==0) {
            PlataformaPPGD.getPlataforma().setHelpID(this,"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil");
        } else {
            PlataformaPPGD.getPlataforma().setHelpID(this,"Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior");
        }
    }

    @Override
    protected final String[] getTitulosAbas() {
        return new String[]{"Receitas e Despesas", "Receitas e Despesas"};
    }

    @Override
    public final String getTitulo() {
        return getTitulos()[getPainelAbas().getSelectedIndex()];
    }

    public final PainelAbaReceitasDespesasBrasil getPainelBrasil() {
        return painelBrasil;
    }

    public final PainelAbaReceitasDespesasExteriorLista getPainelExterior() {
        return painelExterior;
    }

    @Override
    public final String getAjudaId() {
        // Always returns the Brasil path whatever tab is selected, while the platform help id
        // follows the tab through aoSelecionarAba.
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil";
    }

}
