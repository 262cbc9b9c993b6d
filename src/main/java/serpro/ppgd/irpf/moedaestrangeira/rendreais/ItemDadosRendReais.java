/*
 * Represents one entry of the PainelGCMEBens panel and bundles an identification, a DadoReais
 * built from the declaration, and the collection of installments. Pendency checking runs the base
 * check twice over one shared field list. The first pass covers the identification CPF, acquirer
 * number and dates under the Identificação tab name. The second covers each installment's receipt
 * date under the Apuração tab name, and the list is cleared before, between and after the passes.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.moedaestrangeira.PainelGCMEBens;
import serpro.ppgd.irpf.moedaestrangeira.Identificacao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosRendReais extends ObjetoNegocio implements ObjetoFicha {

	private Identificacao identificacao = new Identificacao();
	private DadoReais dadoReais;
	private ColecaoParcelaApuracaoReais colecaoParcelaApuracaoReais = new ColecaoParcelaApuracaoReais();
	
	public static final String NOME_FICHA = "Moeda Estrangeira - Bens, Direitos ou Aplic. Financeiras";
	public static final String NOME_ABA = "Reais";

	public static final String NOME_ABA_IDENTIFICACAO = "Identificação";
	public static final String NOME_ABA_APURACAO = "Apuração";
	
    /**
     * Starts as Reais;Identificação; after verificarPendencias it stays Reais;Apuração until it is
     * set again.
     */
    private String nomeAba = NOME_ABA + ";" + NOME_ABA_IDENTIFICACAO;
    
	/**
	 * Shared between verificarPendencias and recuperarListaCamposPendencia; it holds fields only
	 * while a check pass is running and is empty otherwise.
	 */
	private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();

	public ItemDadosRendReais(DeclaracaoIRPF dec) {
		super();
		// The declaration passes straight to DadoReais, which keeps it only weakly.
		dadoReais = new DadoReais(dec);
		setFicha(NOME_FICHA);
	}
	
	@Override
    public List<Pendencia> verificarPendencias(int tipoDeOperacao) {
        List<Pendencia> listaPendencia = new ArrayList<Pendencia>();
        
        listaCamposPendencias.clear();
        listaCamposPendencias.add(getIdentificacao().getCpf());
        listaCamposPendencias.add(getIdentificacao().getNumeroAdquirente());
        listaCamposPendencias.add(getIdentificacao().getDataAquisicao());
        listaCamposPendencias.add(getIdentificacao().getDataAlienacao());
        
        setFicha(NOME_FICHA);
        setNomeAba(NOME_ABA + ";" + NOME_ABA_IDENTIFICACAO);
        
        listaPendencia.addAll(super.verificarPendencias(tipoDeOperacao));
        
        listaCamposPendencias.clear();
        
        // One date per installment; with no installments the second pass runs over an empty list.
        for(ParcelaApuracaoReais parcela : getColecaoParcelaApuracaoReais().itens()){
            listaCamposPendencias.add(parcela.getDataRecebimentoParcela());
        }
        
        setFicha(NOME_FICHA);
        setNomeAba(NOME_ABA + ";" + NOME_ABA_APURACAO);
        
        listaPendencia.addAll(super.verificarPendencias(tipoDeOperacao));
        
        // Cleared so that a later recuperarListaCamposPendencia call outside this method sees no
        // stale installment dates.
        listaCamposPendencias.clear();
        
        return listaPendencia;
    }
    
	@Override
    protected List<Informacao> recuperarListaCamposPendencia() {
        return listaCamposPendencias;
    }
    
	public Identificacao getIdentificacao() {
		return identificacao;
	}

	/**
	 * Replacing these parts swaps the objects whose fields the pendency passes read.
	 */
	public void setIdentificacao(Identificacao identificacao) {
		this.identificacao = identificacao;
	}

	public DadoReais getDadoReais() {
		return dadoReais;
	}

	public void setDadoReais(DadoReais dadoReais) {
		this.dadoReais = dadoReais;
	}

	public ColecaoParcelaApuracaoReais getColecaoParcelaApuracaoReais() {
		return colecaoParcelaApuracaoReais;
	}

	public void setColecaoParcelaApuracaoReais(ColecaoParcelaApuracaoReais colecaoParcelaApuracaoReais) {
		this.colecaoParcelaApuracaoReais = colecaoParcelaApuracaoReais;
	}

	@Override
	public String getClasseFicha() {
		// The sheet class reported is the panel's class name, not this class.
		return PainelGCMEBens.class.getName();
	}

	public String getNomeAba() {
		return nomeAba;
	}

	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}
	
	@Override
	public String getTituloFichaDashboard() {
		return NOME_FICHA;
	}
}
