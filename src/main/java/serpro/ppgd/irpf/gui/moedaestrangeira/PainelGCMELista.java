/*
 * Abstract base for the statement's list panels. Both constructors relabel the toolbar's open,
 * import and delete buttons. The static inicializarComponentes renumbers every item and parcel in
 * the four collections of the current declaration's MoedaEstrangeira: reais, foreign currency,
 * both, and espécie. Both confirmation hooks return null and are final.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira;

import java.text.DecimalFormat;
import java.util.List;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.moedaestrangeira.especie.ItemDadosEspecie;
import serpro.ppgd.irpf.moedaestrangeira.especie.ParcelaEspecie;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ItemDadosRendME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.DadoConsolidadoReaisME;
import serpro.ppgd.irpf.moedaestrangeira.rendreaisme.ItemDadosRendReaisME;
import serpro.ppgd.negocio.Colecao;

public abstract class PainelGCMELista extends PainelListaAb {

    private static final long serialVersionUID = 1L;

    public PainelGCMELista() {
        super();
        // Runs after super, so these labels overwrite whatever the base toolbar set; both
        // constructors do the same.
        this.configurarBotoes();
    }

    public PainelGCMELista(Colecao c) {
        super(c);
        this.configurarBotoes();
    }

    private void configurarBotoes() {
        this.getBarraFerramentas().getBotaoAbrir().setText("Abrir");
        // Each mnemonic is a letter of its own label ('b' in Abrir, 'i' in Importar, 'x' in
        // Excluir), so Swing can underline it in the text.
        this.getBarraFerramentas().getBotaoAbrir().setMnemonic('b');
        this.getBarraFerramentas().getBotaoAbrir().setToolTipText("Abrir");

        this.getBarraFerramentas().getBotaoImportar().setText("Importar");
        this.getBarraFerramentas().getBotaoImportar().setMnemonic('i');
        this.getBarraFerramentas().getBotaoImportar().setToolTipText("Importar");

        this.getBarraFerramentas().getBotaoExcluir().setText("Excluir");
        this.getBarraFerramentas().getBotaoExcluir().setMnemonic('x');
        this.getBarraFerramentas().getBotaoExcluir().setToolTipText("Excluir");
    }

    /**
     * Renumera sequencialmente os itens de moeda estrangeira e as respectivas parcelas
     */
    protected static void inicializarComponentes() {
        // The "00" pattern pads to at least two digits: 1 gives "01", 9 gives "09", 12 gives "12",
        // 100 gives "100".
        DecimalFormat valor = new DecimalFormat("00");
        MoedaEstrangeira moedaEstrangeira = AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira();
        // The double cast through raw List retypes the list returned by itens() without copying
        // it; the cast is unchecked, so a wrong element type shows up only when an element is
        // read.
        List<ItemDadosRendReais> listaReais = (List<ItemDadosRendReais>) (List) moedaEstrangeira.getRendAuferidosReais().itens();
        List<ItemDadosRendME> listaME = (List<ItemDadosRendME>) (List) moedaEstrangeira.getRendAuferidosMoedaEstrangeira().itens();
        List<ItemDadosRendReaisME> listaReaisME = (List<ItemDadosRendReaisME>) (List) moedaEstrangeira.getRendAuferidosReaisMoedaEstrangeira().itens();
        List<ItemDadosEspecie> listaEspecie = (List<ItemDadosEspecie>) (List) moedaEstrangeira.getEspecie().itens();

        // Item at index i gets number i+1 on its identification, its DadoReais and each of its
        // parcels, so parcels always carry their parent's number. For example, after a deletion,
        // items once numbered 01 and 03 become 01 and 02.
        for (int i = 0; i < listaReais.size(); i++) {
            ItemDadosRendReais itemReais = listaReais.get(i);
            itemReais.getIdentificacao().getNumeroItem().setConteudo(valor.format(i + 1));
            itemReais.getDadoReais().getNumeroItem().setConteudo(valor.format(i + 1));
            List<ParcelaApuracaoReais> listaParcelaReais = (List<ParcelaApuracaoReais>) (List) itemReais.getColecaoParcelaApuracaoReais().itens();

            for (ParcelaApuracaoReais p : listaParcelaReais) {
                p.getNumeroItem().setConteudo(valor.format(i + 1));
            }
        }

        // Same scheme for foreign-currency items; numbering restarts at 01 for each list,
        // independent of the others.
        for (int i = 0; i < listaME.size(); i++) {
            ItemDadosRendME itemME = listaME.get(i);
            itemME.getIdentificacao().getNumeroItem().setConteudo(valor.format(i + 1));
            itemME.getDadoME().getNumeroItem().setConteudo(valor.format(i + 1));
            List<ParcelaApuracaoME> listaParcelaME = (List<ParcelaApuracaoME>) (List) itemME.getColecaoParcelaApuracaoME().itens();

            for (ParcelaApuracaoME p : listaParcelaME) {
                p.getNumeroItem().setConteudo(valor.format(i + 1));
            }
        }

        // Items in both currencies carry four number fields and three child collections, and all
        // of them receive the same i+1 value.
        for (int i = 0; i < listaReaisME.size(); i++) {
            ItemDadosRendReaisME itemReaisME = listaReaisME.get(i);
            itemReaisME.getIdentificacao().getNumeroItem().setConteudo(valor.format(i + 1));
            itemReaisME.getDadoReais().getNumeroItem().setConteudo(valor.format(i + 1));
            itemReaisME.getDadoME().getNumeroItem().setConteudo(valor.format(i + 1));
            itemReaisME.getDadoConsolidadoReaisME().getNumeroItem().setConteudo(valor.format(i + 1));
            List<ParcelaApuracaoReais> listaParcelasReais = (List<ParcelaApuracaoReais>) (List) itemReaisME.getColecaoParcelaApuracaoReais().itens();
            List<ParcelaApuracaoME> listaParcelasME = (List<ParcelaApuracaoME>) (List) itemReaisME.getColecaoParcelaApuracaoME().itens();
            List<DadoConsolidadoReaisME> listaConsolidado = (List<DadoConsolidadoReaisME>) (List) itemReaisME.getColecaoDadoConsolidadoReaisME().itens();

            for (ParcelaApuracaoReais p : listaParcelasReais) {
                p.getNumeroItem().setConteudo(valor.format(i + 1));
            }

            for (ParcelaApuracaoME p : listaParcelasME) {
                p.getNumeroItem().setConteudo(valor.format(i + 1));
            }

            for (DadoConsolidadoReaisME c : listaConsolidado) {
                c.getNumeroItem().setConteudo(valor.format(i + 1));
            }
        }

        // Espécie items have no identification field here; only the DadoEspecie and its parcels
        // are numbered.
        for (int i = 0; i < listaEspecie.size(); i++) {
            ItemDadosEspecie itemEspecie = listaEspecie.get(i);
            itemEspecie.getDadoEspecie().getNumeroItem().setConteudo(valor.format(i + 1));
            List<ParcelaEspecie> listaParcelaEspecie = (List<ParcelaEspecie>) (List) itemEspecie.getColecaoParcelaEspecie().itens();

            for (ParcelaEspecie p : listaParcelaEspecie) {
                p.getNumeroItem().setConteudo(valor.format(i + 1));
            }
        }
    }

    /** Tópico da ajuda comum às listas do demonstrativo; as listas de espécie dão o seu. */
    @Override
    protected String getChaveAjuda() {
        // Same text as the help ID set in PainelGCMEBens.
        return "Demonstrativo de Ganhos de Capital em Moeda Estrangeira";
    }

    @Override
    public final String getMensagemConfirmacao() {
        // Final and null, so no subclass can supply a confirmation text or its parameters.
        return null;
    }

    @Override
    public final String[] getParametrosConfirmacao() {
        return null;
    }

}
