/*
 * Tabbed screen for the explored property data, with a Brasil tab and an Exterior tab, each a list
 * panel constructed with this screen as its argument. criarAbas and getTitulosAbas override
 * PainelComAbasAb. getTitulo picks the title of the selected tab, and aoSelecionarAba reports that
 * title to AppWindowController. The screen also supplies orientation text and a help path.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelDadosImovel extends PainelComAbasAb {

    private static final long serialVersionUID = 1L;

    private PainelAbaDadosImovelBrasilLista painelBrasil;
    private PainelAbaDadosImovelExteriorLista painelExterior;

    public PainelDadosImovel() {
        // The icon resource path is handed to PainelComAbasAb.
        super("/icones/png40px/AR_dados_imovel.png");
        PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado");
    }

    @Override
    protected final void criarAbas() {
        painelBrasil = new PainelAbaDadosImovelBrasilLista(this);
        painelExterior = new PainelAbaDadosImovelExteriorLista(this);
        // The order of addTab sets the indexes: 0 is Brasil and 1 is Exterior. getTitulo uses
        // these indexes to pick a title.
        getPainelAbas().addTab("Brasil",painelBrasil);
        getPainelAbas().addTab("Exterior",painelExterior);
    }

    @Override
    protected final void aoSelecionarAba() {
        AppWindowController.notificaConteudo(getTitulo());
    }

    @Override
    protected final String[] getTitulosAbas() {
     // One title per tab, in tab order; both tabs share the same text.
     return new String[]{"Dados do Imóvel Explorado", "Dados do Imóvel Explorado"};
    }

    @Override
    public final String getTitulo() {
        // With the Exterior tab selected, index 1 picks the second entry. A selected index of -1
        // would not be a valid array index.
        return getTitulos()[getPainelAbas().getSelectedIndex()];
    }

    @Override
    public final String getTextoOrientacao() {
        // HTML guidance listing three conditions, with ConstantesGlobais.EXERCICIO_ANTERIOR
        // inserted as the calendar year in each of the three places it appears.
        return  "<html>Preencha este demonstrativo caso se enquadre em qualquer das condições a seguir:<br><br>"+
                  "a) apurou resultado positivo da atividade rural, em qualquer valor, e está obrigado a "+
                  "apresentar a Declaração de Ajuste Anual;<br>"+
                  "b) o valor de sua participação nas receitas brutas das unidades rurais exploradas "+
                  "individualmente, em parceria ou em condomínio, em "+ConstantesGlobais.EXERCICIO_ANTERIOR+", foi "+
                  "superior a R$ 142.798,50, e teve exclusivamente receitas de atividade rural;<br>"+
                  "c) deseja compensar no ano-calendário de "+ConstantesGlobais.EXERCICIO_ANTERIOR+" ou posteriores "+
                  "prejuízos de anos-calendário anteriores e/ou do próprio\n"+
                  "    ano-calendário de "+ConstantesGlobais.EXERCICIO_ANTERIOR+".</html>";
    }

    @Override
    public final boolean possuiTextoOrientacao() {
        // Always reports that orientation text is available.
        return true;
    }

    @Override
    public final String getAjudaId() {
        return "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Dados do Imóvel Explorado";
    }

}
