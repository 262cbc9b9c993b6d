/*
 * Represents one income item received in reais and in foreign currency. It bundles its
 * identification, reais and foreign-currency data, a consolidated record and three collections.
 * The constructor gives the declaration to the consolidated collection and both data objects,
 * while the two parcel collections are built without it. verificarPendencias checks three groups
 * of fields in turn. Before each call to the parent's check it refills listaCamposPendencias,
 * which recuperarListaCamposPendencia returns, and sets the tab name, so each parent check runs
 * with that group's fields and tab.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreaisme;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMEBens;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ColecaoParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.DadoME;
import serpro.ppgd.irpf.moedaestrangeira.rendme.ParcelaApuracaoME;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ColecaoParcelaApuracaoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.DadoReais;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ParcelaApuracaoReais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosRendReaisME
    extends ObjetoNegocio
    implements ObjetoFicha
{
    private Identificacao identificacao = new Identificacao();
    private DadoReais dadoReais;
    private DadoME dadoME;
    /**
     * The constructor creates this record without calling its addValidador, so within this class
     * it has no declaration and no CPF validator.
     */
    private DadoConsolidadoReaisME dadoConsolidadoReaisME;
    private ColecaoParcelaApuracaoReais colecaoParcelaApuracaoReais =
        new ColecaoParcelaApuracaoReais();
    private ColecaoParcelaApuracaoME colecaoParcelaApuracaoME =
        new ColecaoParcelaApuracaoME();
    /**
     * Built with the declaration, so records passed to its objetoInserido receive the CPF check.
     */
    private ColecaoDadoConsolidadoReaisME colecaoDadoConsolidadoReaisME;
    public static final String NOME_ABA = "Reais e Moeda Estrangeira";
    /**
     * Set as the form name in the constructor and again before each group's check, and also
     * returned as the dashboard title.
     */
    public static final String NOME_FICHA = "Moeda Estrangeira - Bens, Direitos ou Aplic. Financeiras";
    public static final String NOME_ABA_IDENTIFICACAO = "Identificação";
    public static final String NOME_ABA_APURACAO_REAIS = "Apuração-Reais";
    public static final String NOME_ABA_APURACAO_ME = "Apuração-M. Estrang.";
    /**
     * Label in "group;tab" form. After verificarPendencias runs, it keeps the last value set:
     * "Reais e Moeda Estrangeira;Apuração-M. Estrang.".
     */
    private String nomeAba = "Reais;Identificação";
    /**
     * Scratch list shared with recuperarListaCamposPendencia. It holds fields only while
     * verificarPendencias runs and is left empty afterwards.
     */
    private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();

    public ItemDadosRendReaisME(DeclaracaoIRPF dec)
    {
        this.dadoConsolidadoReaisME = new DadoConsolidadoReaisME();
        this.colecaoDadoConsolidadoReaisME =
            new ColecaoDadoConsolidadoReaisME(dec);
        this.dadoReais = new DadoReais(dec);
        this.dadoME = new DadoME(dec);
        setFicha(NOME_FICHA);
    }

    public List<Pendencia> verificarPendencias(int indice)
    {
        List<Pendencia> lPendencia = new ArrayList<Pendencia>();
        // First group: the four identification fields, checked under "Reais;Identificação", which
        // matches the label nomeAba starts with.
        listaCamposPendencias.clear();
        listaCamposPendencias.add(getIdentificacao().getCpf());
        listaCamposPendencias.add(getIdentificacao().getNumeroAdquirente());
        listaCamposPendencias.add(getIdentificacao().getDataAquisicao());
        listaCamposPendencias.add(getIdentificacao().getDataAlienacao());
        setFicha(NOME_FICHA);
        setNomeAba("Reais;" + NOME_ABA_IDENTIFICACAO);
        // Results from each group are appended, so issues from all three groups end up in one
        // returned list.
        lPendencia.addAll(super.verificarPendencias(indice));
        // Second group: the receipt date of each reais parcel. With two parcels, two dates are
        // checked under "Reais e Moeda Estrangeira;Apuração-Reais"; with none, the list is empty
        // for this call.
        listaCamposPendencias.clear();
        for (ParcelaApuracaoReais parcelaApuracao : getColecaoParcelaApuracaoReais().itens())
        {
            listaCamposPendencias.add(parcelaApuracao.getDataRecebimentoParcela());
        }
        setFicha(NOME_FICHA);
        setNomeAba(NOME_ABA + ";" + NOME_ABA_APURACAO_REAIS);
        lPendencia.addAll(super.verificarPendencias(indice));
        // Third group: the receipt date of each foreign-currency parcel, checked under the
        // "Apuração-M. Estrang." tab.
        listaCamposPendencias.clear();
        for (ParcelaApuracaoME parcelaApuracaoMe : getColecaoParcelaApuracaoME().itens())
        {
            listaCamposPendencias.add(parcelaApuracaoMe.getDataRecebimentoParcela());
        }
        setFicha(NOME_FICHA);
        setNomeAba(NOME_ABA + ";" + NOME_ABA_APURACAO_ME);
        lPendencia.addAll(super.verificarPendencias(indice));
        // Emptying the list here means later calls to recuperarListaCamposPendencia outside this
        // method return no fields.
        listaCamposPendencias.clear();
        return lPendencia;
    }

    protected List<Informacao> recuperarListaCamposPendencia()
    {
        // Returns the live list rather than a copy, so what the parent sees depends on which group
        // verificarPendencias is filling.
        return listaCamposPendencias;
    }

    /**
     * @return Retorna identificacao.
     */
    public Identificacao getIdentificacao()
    {
        return identificacao;
    }

    /**
     * @param identificacao
     *            O identificacao a ser setado.
     */
    public void setIdentificacao(Identificacao identificacao)
    {
        this.identificacao = identificacao;
    }

    /**
     * @return Returns the dadoReais.
     */
    public DadoReais getDadoReais()
    {
        return dadoReais;
    }

    /**
     * @param pDadoReais The dadoReais to set.
     */
    public void setDadoReais(DadoReais pDadoReais)
    {
        dadoReais = pDadoReais;
    }

    /**
     * @return Returns the colecaoParcelaApuracaoReais.
     */
    public ColecaoParcelaApuracaoReais getColecaoParcelaApuracaoReais()
    {
        return colecaoParcelaApuracaoReais;
    }

    /**
     * @param pColecaoParcelaApuracaoReais The colecaoParcelaApuracaoReais to set.
     */
    public void setColecaoParcelaApuracaoReais(
        ColecaoParcelaApuracaoReais pColecaoParcelaApuracaoReais)
    {
        colecaoParcelaApuracaoReais = pColecaoParcelaApuracaoReais;
    }

    /**
     * @return Returns the dadoME.
     */
    public DadoME getDadoME()
    {
        return dadoME;
    }

    /**
     * @param pDadoME The dadoME to set.
     */
    public void setDadoME(DadoME pDadoME)
    {
        dadoME = pDadoME;
    }
    /**
     * @return Returns the colecaoParcelaApuracaoME.
     */
    public ColecaoParcelaApuracaoME getColecaoParcelaApuracaoME()
    {
        return colecaoParcelaApuracaoME;
    }

    /**
     * @param pColecaoParcelaApuracaoME The colecaoParcelaApuracaoME to set.
     */
    public void setColecaoParcelaApuracaoME(
        ColecaoParcelaApuracaoME pColecaoParcelaApuracaoME)
    {
        colecaoParcelaApuracaoME = pColecaoParcelaApuracaoME;
    }

    /**
     * @return Returns the dadoConsolidadoReaisME.
     */
    public DadoConsolidadoReaisME getDadoConsolidadoReaisME()
    {
        return dadoConsolidadoReaisME;
    }

    /**
     * @param pDadoConsolidadoReaisME The dadoConsolidadoReaisME to set.
     */
    public void setDadoConsolidadoReaisME(
        DadoConsolidadoReaisME pDadoConsolidadoReaisME)
    {
        dadoConsolidadoReaisME = pDadoConsolidadoReaisME;
    }

    /**
     * @return Returns the colecaoDadoConsolidadoReaisME.
     */
    public ColecaoDadoConsolidadoReaisME getColecaoDadoConsolidadoReaisME()
    {
        return colecaoDadoConsolidadoReaisME;
    }

    /**
     * @param pColecaoDadoConsolidadoReaisME The colecaoDadoConsolidadoReaisME to set.
     */
    public void setColecaoDadoConsolidadoReaisME(
        ColecaoDadoConsolidadoReaisME pColecaoDadoConsolidadoReaisME)
    {
        colecaoDadoConsolidadoReaisME = pColecaoDadoConsolidadoReaisME;
    }

    /**
     * @see serpro.ppgd.negocio.ObjetoFicha#getClasseFicha()
     */
    public String getClasseFicha()
    {
        return PainelGCMEBens.class.getName();
    }

    /**
     * @return Returns the nomeAba.
     */
    public String getNomeAba()
    {
        return nomeAba;
    }

    /**
     * @param pNomeAba The nomeAba to set.
     */
    public void setNomeAba(String pNomeAba)
    {
        nomeAba = pNomeAba;
    }

    /**
     * @see serpro.ppgd.negocio.ObjetoFicha#getTituloFichaDashboard()
     */
    public String getTituloFichaDashboard()
    {
        // The dashboard title is the same NOME_FICHA used as the form name.
        return NOME_FICHA;
    }

}
