/*
 * Holds one real-estate capital-gains entry: operation nature, property address, reduction
 * percentages and values, calculated results, yes/no indicators and the reform cost collection.
 * The constructor sets the indicator options, makes computed and looked-up fields read-only and
 * wires observers so that choosing a nature, UF or municipality fills the matching name fields.
 * addValidador must be called with the owning declaration before the CPF and alienation-date
 * validators run, because both read declaracaoRef. verificarPendencias runs the inherited check
 * four times, each over a different field list and tab name held in shared instance state.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import classes.ListasBeneficiario;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ganhosdecapital.ColecaoReforma;
import serpro.ppgd.irpf.ganhosdecapital.GanhosCapitalCategoria;
import serpro.ppgd.irpf.ganhosdecapital.ItemAdquirente;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosBem;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosReforma;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.PainelGCapBensImoveisLista;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CEP;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosBemImovel extends ItemDadosBem implements ObjetoFicha {

	/**
	 * Operation nature codes, stored in column 0 of the nature table; DataAlienacaoValidador tests
	 * against NATUREZA_TRANSMISSAO_CAUSA_MORTIS.
	 */
	public static final String NATUREZA_VENDA = "1";
	public static final String NATUREZA_DESAPROPRIACAO = "2";
	public static final String NATUREZA_DACAO_PAGAMENTO = "3";
	public static final String NATUREZA_DOACAO = "4";
	public static final String NATUREZA_PROC_CAUSA_PROPRIA = "5";
	public static final String NATUREZA_PROM_COMPRA_VENDA = "6";
	public static final String NATUREZA_CESSAO_DIREITOS = "7";
	public static final String NATUREZA_OUTROS = "8";
	public static final String NATUREZA_PERMUTA = "9";
	public static final String NATUREZA_RESGATE_APLIC = "10";
	public static final String NATUREZA_DISSOLUCAO_CONJUGAL = "11";
	public static final String NATUREZA_TRANSMISSAO_CAUSA_MORTIS = "12";

	/**
	 * Used as the ficha name, which is set again before every pendency pass, and as the dashboard
	 * title.
	 */
	public static final String NOME_FICHA = "Ganhos de Capital - Bens Imóveis";
	
    public static final String NOME_ABA_CUSTO_AQUISICAO = "Apuração do Custo de Aquisição";
	
	/**
	 * Must stay declared above naturezaOperacao: field initializers run in order, and
	 * naturezaOperacao's initializer calls getListaNaturezaOperacao, which would meet a null list
	 * if this field came later.
	 */
	private List<ElementoTabela> listaNaturezaOperacao = new Vector<ElementoTabela>();

	/**
	 * Current tab name; verificarPendencias overwrites it on every pass and leaves it as "Cálculo
	 * do Imposto" afterwards.
	 */
	private String nomeAba = "Identificação";
	
	/**
	 * Shared buffer returned by recuperarListaCamposPendencia; verificarPendencias fills it for
	 * each pass and clears it at the end, so it is empty between calls.
	 */
	private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();
	
	/**
	 * Code field offering the nature table; its column 1 label reaches nomeNaturezaOperacao
	 * through NaturezaObservador.
	 */
	private Codigo naturezaOperacao = new Codigo(this, "", getListaNaturezaOperacao());
	private Alfa nomeNaturezaOperacao = new Alfa(this, "");
	private Alfa tipoLogradouro = new Alfa(this, "");
	private Alfa enderecoLogradouro = new Alfa(this, "");
	private Alfa enderecoNumero = new Alfa(this, "");
	private Alfa enderecoComplemento = new Alfa(this, "");
	private Alfa enderecoBairro = new Alfa(this, "");
	private CEP enderecoCEP = new CEP(this, "CEP");
	private Alfa enderecoNomeMunicipio = new Alfa(this, "");
	private Alfa enderecoNomeUF = new Alfa(this, "");
	
	/**
	 * Starts with no choices; UfObservador installs the municipality table once a UF is chosen.
	 */
	private Codigo enderecoMunicipio = new Codigo(this, "", new ArrayList<ElementoTabela>());
	/**
	 * UF choices come from ListasBeneficiario; UfObservador reacts to changes in this field.
	 */
	private Codigo enderecoUF = new Codigo(this, "", ListasBeneficiario.obterTabela(1));

	private CampoValor percentualReducao7713  = new CampoValor(this, "", 3, 6, (byte)0);
	private CampoValor valorReducao7713 = new CampoValor(this, "");
	private CampoValor resultado2 = new CampoValor(this, "");
	private Logico indAlienacaoPrazo = new Logico(this, "");
	private CampoValor impostoDevido = new CampoValor(this, "");

	private CampoValor impostoPago = new CampoValor(this, "");
	private Logico indConjuntoBensSuperiorAoLimiteIsencao = new Logico(this, "");
	private Logico indImovelResidencial = new Logico(this, "");
	private Logico indMP252 = new Logico(this, "");
	private Logico indReforma = new Logico(this, "");
	private CampoValor percentualReducaoFR1 = new CampoValor(this, "", 3, 6, (byte)0);
	private CampoValor valorReducaoFR1 = new CampoValor(this, "");
	private CampoValor resultado3 = new CampoValor(this, "");
	private CampoValor percentualReducaoFR2 = new CampoValor(this, "", 3, 6, (byte)0);
	private CampoValor valorReducaoFR2 = new CampoValor(this, "");
	private CampoValor resultado4 = new CampoValor(this, "");
	private CampoValor valorAplicado = new CampoValor(this, "");
	private CampoValor percentualAplicado = new CampoValor(this, "", 3, 6, (byte)0);
	private CampoValor valorReducaoValorAlienacao = new CampoValor(this, "");
	private CampoValor resultado5 = new CampoValor(this, "");
	
	/**
	 * Reform and acquisition-cost entries; replaceable through setColReforma, and
	 * verificarPendencias reads whichever collection is current.
	 */
	private ColecaoReforma colCustoAquisicao = new ColecaoReforma();
    
	private Logico indPropriedadeOutroImov = new Logico(this, "");
	private Logico indOutraAlienacao = new Logico(this, "");
	
	/**
	 * Package-private so the validators in this package can read it; null until addValidador runs.
	 */
	WeakReference<DeclaracaoIRPF> declaracaoRef = null;	
	
	/**
	 * Setup order: indicator options, read-only flags, ficha name, then observers and format
	 * validators. The CPF and CEP validators added here come from the GanhosCapitalCategoria
	 * singleton and need no declaration, unlike those added in addValidador.
	 */
	public ItemDadosBemImovel() {
		this.getIndImovelResidencial().addOpcao("S", "Sim");
		this.getIndImovelResidencial().addOpcao("N", "Não");
		this.getIndMP252().addOpcao("S", "Sim");
		this.getIndMP252().addOpcao("N", "Não");
		// MP252 alone offers a third answer, P for partially.
		this.getIndMP252().addOpcao("P", "Parcialmente");
		this.getIndAlienacaoPrazo().addOpcao("S", "Sim");
		this.getIndAlienacaoPrazo().addOpcao("N", "Não");
		this.getIndReforma().addOpcao("S", "Sim");
		this.getIndReforma().addOpcao("N", "Não");
		this.getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("S", "Sim");
		this.getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("N", "Não");
		
		this.getIndPropriedadeOutroImov().addOpcao("S", "Sim");
		this.getIndPropriedadeOutroImov().addOpcao("N", "Não");
		this.getIndOutraAlienacao().addOpcao("S", "Sim");
		this.getIndOutraAlienacao().addOpcao("N", "Não");
		
		this.desabilitaCampos();
		setFicha(NOME_FICHA);
		
		// These observers copy each selected code's label into its read-only name field; the UF
		// one also reloads the municipality table.
		this.getEnderecoUF().addObservador(new UfObservador(this));
		this.getEnderecoMunicipio().addObservador(new MunicipioObservador(this));
		this.getNaturezaOperacao().addObservador(new NaturezaObservador(this));
		
		this.getCpf().addValidador(GanhosCapitalCategoria.getInstance().getValidadorCpf((byte) 3));
		this.getEnderecoCEP().addValidador(GanhosCapitalCategoria.getInstance().getValidadorCep((byte) 3));
	}

	/**
	 * Builds the nature table on the first call and returns the same list afterwards. Each element
	 * holds the code in column 0 and the label in column 1; list order here is codes 1 to 7, 11,
	 * 12, 9 and then 8.
	 */
	protected List<ElementoTabela> getListaNaturezaOperacao() {
		if (listaNaturezaOperacao.isEmpty()) {
			ElementoTabela el1 = new ElementoTabela();
			el1.setConteudo(0, NATUREZA_VENDA);
			el1.setConteudo(1, "Venda");
			listaNaturezaOperacao.add(el1);
			
			ElementoTabela el2 = new ElementoTabela();
			el2.setConteudo(0, NATUREZA_DESAPROPRIACAO);
			el2.setConteudo(1, "Desapropriação");
			listaNaturezaOperacao.add(el2);
			
			ElementoTabela el3 = new ElementoTabela();
			el3.setConteudo(0, NATUREZA_DACAO_PAGAMENTO);
			el3.setConteudo(1, "Dação em Pagamento");
			listaNaturezaOperacao.add(el3);
			
			ElementoTabela el4 = new ElementoTabela();
			el4.setConteudo(0, NATUREZA_DOACAO);
			el4.setConteudo(1, "Doação");
			listaNaturezaOperacao.add(el4);
			
			ElementoTabela el5 = new ElementoTabela();
			el5.setConteudo(0, NATUREZA_PROC_CAUSA_PROPRIA);
			el5.setConteudo(1, "Proc. Causa Própria");
			listaNaturezaOperacao.add(el5);
			
			ElementoTabela el6 = new ElementoTabela();
			el6.setConteudo(0, NATUREZA_PROM_COMPRA_VENDA);
			el6.setConteudo(1, "Prom. Compra e Venda");
			listaNaturezaOperacao.add(el6);
			
			ElementoTabela el7 = new ElementoTabela();
			el7.setConteudo(0, NATUREZA_CESSAO_DIREITOS);
			el7.setConteudo(1, "Cessão de Direitos/Créditos");
			listaNaturezaOperacao.add(el7);
			
			ElementoTabela el11 = new ElementoTabela();
			el11.setConteudo(0, NATUREZA_DISSOLUCAO_CONJUGAL);
			el11.setConteudo(1, "Dissolução soc. conjugal ou união estável");
			listaNaturezaOperacao.add(el11);
			
			ElementoTabela el12 = new ElementoTabela();
			el12.setConteudo(0, NATUREZA_TRANSMISSAO_CAUSA_MORTIS);
			el12.setConteudo(1, "Transmissão Causa Mortis");
			listaNaturezaOperacao.add(el12);
			
			ElementoTabela el9 = new ElementoTabela();
			el9.setConteudo(0, NATUREZA_PERMUTA);
			el9.setConteudo(1, "Permuta com recebimento de torna");
			listaNaturezaOperacao.add(el9);
			
			ElementoTabela el8 = new ElementoTabela();
			el8.setConteudo(0, NATUREZA_OUTROS);
			el8.setConteudo(1, "Outros");
			listaNaturezaOperacao.add(el8);
		}
		
		return listaNaturezaOperacao;
	}
	
	/**
	 * Stores the declaration weakly, so the item does not keep it reachable, then attaches the two
	 * validators that read it. ColecaoBensImoveis calls this from objetoInserido; an item built
	 * elsewhere has no declaration until this is called.
	 */
	public void addValidador(final DeclaracaoIRPF declaracao) {
		this.declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracao);
	
		this.getCpf().addValidador(new CpfValidador(this, (byte) 3));
		this.getDadosApuracao().getDataAlienacao().addValidador(new DataAlienacaoValidador(this, (byte) 3));
	}
	
	/**
	 * Collects pendencies in four passes: identification fields, buyers' NI, reform year and
	 * month, and the last-instalment date. Before each inherited call it refills
	 * listaCamposPendencias and sets ficha and tab name, so each call runs with that pass's field
	 * list and tab in place. For example, an item with two buyers puts two NI fields into the
	 * second pass; with no buyers or no reforms those passes run on an empty list.
	 */
	public List<Pendencia> verificarPendencias(final int escopo) {
		List<Pendencia> listaPendencia = new ArrayList<Pendencia>();
		
		listaCamposPendencias.clear();
		listaCamposPendencias.add(this.getCpf());
		listaCamposPendencias.add(this.getEnderecoCEP());
		listaCamposPendencias.add(this.getDadosApuracao().getDataAquisicao());
		listaCamposPendencias.add(this.getDadosApuracao().getDataAlienacao());
		
		this.setFicha(NOME_FICHA);
		this.setNomeAba("Identificação");
		listaPendencia.addAll(super.verificarPendencias(escopo));
		
		// Cleared between passes so fields from one tab are not checked again under the next tab
		// name.
		listaCamposPendencias.clear();
		
		// Items come back untyped and are cast to ItemAdquirente.
		for (Iterator<?> iterator = this.getAdquirentes().itens().iterator(); iterator.hasNext();) {
			ItemAdquirente adquirente = (ItemAdquirente) iterator.next();
			
			listaCamposPendencias.add(adquirente.getNi());
		}
		
		this.setFicha(NOME_FICHA);
		this.setNomeAba("Adquirentes");
		listaPendencia.addAll(super.verificarPendencias(escopo));
		
		listaCamposPendencias.clear();
		
		// Each reform contributes its year and month fields.
		for (Iterator<?> iterator = this.getColCustoAquisicao().itens().iterator(); iterator.hasNext();) {
			ItemDadosReforma reforma = (ItemDadosReforma) iterator.next();
			
			listaCamposPendencias.add(reforma.getAno());
			listaCamposPendencias.add(reforma.getMes());
			
		}
		
		this.setFicha(NOME_FICHA);
		this.setNomeAba(NOME_ABA_CUSTO_AQUISICAO);
		listaPendencia.addAll(super.verificarPendencias(escopo));
		
		listaCamposPendencias.clear();
		
		// The last pass checks only the date the final instalment was received.
		listaCamposPendencias.add(this.getDataRecebimentoUltimaParcela());
		
		this.setFicha(NOME_FICHA);
		this.setNomeAba("Cálculo do Imposto");
		listaPendencia.addAll(super.verificarPendencias(escopo));
		
		// Leaves the buffer empty so recuperarListaCamposPendencia returns nothing outside this
		// method.
		listaCamposPendencias.clear();
        
		return listaPendencia;
	}
	
	/**
	 * Método para recuperar a lista de campos que podem gerar pendência.
	 * 
	 * @return a lista de campos para análise de pendência.
	 */
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Returns the live buffer, not a copy, so it reflects whichever pass verificarPendencias
		// is in.
		return this.listaCamposPendencias;
	}
	
	/**
	 * Marks address parts, name fields, description, acquisition cost and the result, reduction
	 * and tax fields read-only; getDescricao, getCustoAquisicao and getResultado1 come from the
	 * superclass chain.
	 */
	private void desabilitaCampos() {
		this.getEnderecoBairro().setReadOnly(true);
		this.getEnderecoCEP().setReadOnly(true);
		this.getEnderecoComplemento().setReadOnly(true);
		this.getNomeNaturezaOperacao().setReadOnly(true);
		this.getDescricao().setReadOnly(true);
		this.getIndAlienacaoPrazo().setReadOnly(true);
		this.getIndReforma().setReadOnly(true);
		this.getEnderecoNomeMunicipio().setReadOnly(true);
		this.getEnderecoNumero().setReadOnly(true);
		this.getTipoLogradouro().setReadOnly(true);
		this.getEnderecoLogradouro().setReadOnly(true);
		this.getEnderecoNomeUF().setReadOnly(true);
		
		this.getCustoAquisicao().setReadOnly(true);
		
		this.getResultado1().setReadOnly(true);
		this.getResultado2().setReadOnly(true);
		this.getResultado4().setReadOnly(true);
		this.getResultado3().setReadOnly(true);
		
		this.getPercentualReducaoFR2().setReadOnly(true);
		this.getPercentualReducaoFR1().setReadOnly(true);
		this.getValorReducaoFR2().setReadOnly(true);
		this.getValorReducaoFR1().setReadOnly(true);
		this.getPercentualReducao7713().setReadOnly(true);
		this.getValorReducao7713().setReadOnly(true);
		this.getImpostoDevido().setReadOnly(true);
		this.getImpostoPago().setReadOnly(true);
		this.getPercentualAplicado().setReadOnly(true);
		this.getResultado5().setReadOnly(true);
		this.getValorAplicado().setReadOnly(true);
		this.getValorReducaoValorAlienacao().setReadOnly(true);
		
	}


	public Codigo getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public Alfa getEnderecoBairro() {
		return enderecoBairro;
	}

	public CEP getEnderecoCEP() {
		return enderecoCEP;
	}

	public Alfa getEnderecoComplemento() {
		return enderecoComplemento;
	}

	public Alfa getEnderecoLogradouro() {
		return enderecoLogradouro;
	}

	public Codigo getEnderecoMunicipio() {
		return enderecoMunicipio;
	}

	public Alfa getEnderecoNumero() {
		return enderecoNumero;
	}

	public Codigo getEnderecoUF() {
		return enderecoUF;
	}

	public CampoValor getPercentualReducaoFR2() {
		return percentualReducaoFR2;
	}

	public CampoValor getPercentualReducaoFR1() {
		return percentualReducaoFR1;
	}

	public CampoValor getImpostoDevido() {
		return impostoDevido;
	}

	public CampoValor getImpostoPago() {
		return impostoPago;
	}

	public Logico getIndAlienacaoPrazo() {
		return indAlienacaoPrazo;
	}
	
	public Logico getIndConjuntoBensSuperiorAoLimiteIsencao() {
		return indConjuntoBensSuperiorAoLimiteIsencao;
	}

	public Logico getIndImovelResidencial() {
		return indImovelResidencial;
	}
	
	public Logico getIndMP252() {
		return indMP252;
	}
	
	public Logico getIndReforma() {
		return indReforma;
	}

	public CampoValor getPercentualAplicado() {
		return percentualAplicado;
	}

	public CampoValor getPercentualReducao7713() {
		return percentualReducao7713;
	}

	public CampoValor getResultado2() {
		return resultado2;
	}

	public CampoValor getValorReducao7713() {
		return valorReducao7713;
	}

	public CampoValor getValorAplicado() {
		return valorAplicado;
	}

	public CampoValor getResultado5() {
		return resultado5;
	}
	
	public CampoValor getValorReducaoFR2() {
		return valorReducaoFR2;
	}
	
	public CampoValor getValorReducaoFR1() {
		return valorReducaoFR1;
	}

	public CampoValor getResultado4() {
		return resultado4;
	}

	public CampoValor getResultado3() {
		return resultado3;
	}

	/**
	 * Replaces the collection reference rather than copying its items; getColCustoAquisicao then
	 * returns the new one.
	 */
	public void setColReforma(ColecaoReforma colReforma) {
		this.colCustoAquisicao = colReforma ;
	}
	
	public ColecaoReforma getColCustoAquisicao() {
		return this.colCustoAquisicao;
	}

	public Alfa getTipoLogradouro() {
		return tipoLogradouro;
	}

	public CampoValor getValorReducaoValorAlienacao() {
		return valorReducaoValorAlienacao;
	}

	public Logico getIndPropriedadeOutroImov() {
		return indPropriedadeOutroImov;
	}

	public Logico getIndOutraAlienacao() {
		return indOutraAlienacao;
	}

	public Alfa getEnderecoNomeMunicipio() {
		return enderecoNomeMunicipio;
	}
	
	public Alfa getNomeNaturezaOperacao() {
		return nomeNaturezaOperacao;
	}

	public Alfa getEnderecoNomeUF() {
		return enderecoNomeUF;
	}

	/**
	 * Names the list panel class for this ficha as a string.
	 */
	public String getClasseFicha() {
		return PainelGCapBensImoveisLista.class.getName();
	}
	
	public String getNomeAba() {
		return this.nomeAba ;
	}
	
	public void setNomeAba(String nomeAba) {
		this.nomeAba = nomeAba;
	}
    
    /**
     * The dashboard title is the fixed ficha name, unlike nomeAba, which changes per pass.
     */
    public String  getTituloFichaDashboard(){	
    	return NOME_FICHA;
    }
	
}
