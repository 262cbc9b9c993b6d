/*
 * Shows the foreign-currency capital gains statement as three tabs, one per list panel: amounts in
 * reais, in foreign currency, and in both. It overrides the tab hooks of PainelComAbasAb.
 * montarAbas builds the three panels, each with this panel as owner, and adds them in a fixed
 * order. getTituloPainel looks up a title by selected tab index, so the array from
 * criarTitulosAbas must stay in the same order and count as the tabs. atualizarAbaSelecionada
 * sends that title to the window controller and refreshes the active tab's table.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.ModeloListaItens;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendme.PainelGCMERendMELista;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreais.PainelGCMERendReaisLista;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreaisme.PainelGCMERendReaisMELista;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelGCMEBens extends PainelComAbasAb {
    private static final long serialVersionUID = 1L;

    /** Painel com a listagem dos rendimentos em reais */
    private PainelGCMERendReaisLista painelRendReais;

    /** Painel com a listagem dos rendimentos em moeda estrangeira */
    private PainelGCMERendMELista painelRendME;

    /** Painel com a listagem dos rendimentos em reais e moeda estrangeira */
    private PainelGCMERendReaisMELista painelRendReaisME;

    /**
     * Classe construtora
     */
    public PainelGCMEBens() {
        super("/icones/png40px/ME_bens.png");
        // The help topic text matches getTituloDemonstrativo and the help key returned by
        // PainelGCMELista, so all of them point to the same topic.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital em Moeda Estrangeira");
    }

    @Override
    protected final void montarAbas() {
        this.painelRendReais = new PainelGCMERendReaisLista(this);
        this.painelRendME = new PainelGCMERendMELista(this);
        this.painelRendReaisME = new PainelGCMERendReaisMELista(this);

        // Insertion order fixes the tab indexes: 0 reais, 1 foreign currency, 2 both.
        this.getAbas().addTab("Reais", this.painelRendReais);
        this.getAbas().addTab("Moeda Estrangeira", this.painelRendME);
        this.getAbas().addTab("Reais e Moeda Estrangeira", this.painelRendReaisME);
    }

    /**
     * Notifica o título da aba selecionada e atualiza a tabela exibida nela
     */
    @Override
    protected final void atualizarAbaSelecionada() {
        AppWindowController.notificaConteudo(this.getTituloPainel());

        // The cast requires every tab component to be a PainelDemonstrativoAb; a tab of another
        // type would throw ClassCastException here.
        PainelDemonstrativoAb painelAtivo = (PainelDemonstrativoAb) this.getAbas().getSelectedComponent();
        // A panel without a table is skipped; otherwise fireTableDataChanged makes the JTable
        // re-read every row from its model.
        if (painelAtivo.getTabela() != null) {
            ModeloListaItens modeloLista = (ModeloListaItens) painelAtivo.getTabela().getModel();
            modeloLista.fireTableDataChanged();
        }
    }

    @Override
    protected final String[] criarTitulosAbas() {
        // One title per tab, all identical, so the reported title does not change when the user
        // switches tabs; the array length must equal the tab count.
        return new String[] { "Moeda Estrangeira - Bens, Direitos e Aplicações Financeiras", "Moeda Estrangeira - Bens, Direitos e Aplicações Financeiras", "Moeda Estrangeira - Bens, Direitos e Aplicações Financeiras" };
    }

    /**
     * Retorna o nome visível do painel
     *
     * @return a descrição do painel
     */
    @Override
    public final String getTituloPainel() {
        // The selected index picks the title, for example the third tab gives index 2.
        return this.getTitulosAbas()[this.getAbas().getSelectedIndex()];
    }

    @Override
    public final String getMensagemAviso() {
        // The HTML wrapper lets Swing render the <br> breaks; the previous-year constant is
        // inserted three times, once for the program name and twice for its short code.
        String texto = "<html>" + "Os dados do Demonstrativo de Ganhos de Capital Moeda Estrangeira devem ser preenchidos por meio do programa Ganhos de Capital Moeda Estrangeira " + ConstantesGlobais.EXERCICIO_ANTERIOR + " (GCME" + ConstantesGlobais.EXERCICIO_ANTERIOR + ")" + " e, em seguida, feita a importação para esta declaração.<br><br>" + "O programa GCME" + ConstantesGlobais.EXERCICIO_ANTERIOR + " pode ser obtido na página da Secretaria da Receita Federal do Brasil na internet." + "</html>";
        return texto;
    }

    @Override
    public final boolean exibeMensagemAviso() {
        // Always true, so the import notice above is always offered.
        return true;
    }

    @Override
    public final String getTituloDemonstrativo() {
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }
}
