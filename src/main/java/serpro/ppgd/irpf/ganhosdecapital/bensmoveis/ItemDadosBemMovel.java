/*
 * Models one movable asset or right in the capital-gains section, adding an operation nature, S/N
 * flags and tax values to the inherited item data. The constructor wires observers: the alienation
 * date keeps indAlienacaoAnoAnterior current, and the nature code keeps its display name current.
 * Validators that need the declaration are attached only later, when ColecaoBensMoveis calls
 * addValidador on insertion. verificarPendencias runs the inherited check three times. Between
 * runs it swaps the field list that recuperarListaCamposPendencia returns and the tab name, so
 * each pendency is reported under its own tab.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ganhosdecapital.GanhosCapitalCategoria;
import serpro.ppgd.irpf.ganhosdecapital.ItemAdquirente;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosBem;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis.PainelGCapBensMoveisLista;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosBemMovel extends ItemDadosBem implements ObjetoFicha{
  
  /**
   * Operation-nature codes, used as column 0 of the rows that getListaNaturezaOperacao builds.
   */
  public static final String NATUREZA_VENDA = "1";
  public static final String NATUREZA_DESAPROPRIACAO = "2";
  public static final String NATUREZA_DACAO_PAGAMENTO = "3";
  public static final String NATUREZA_DOACAO = "4";
  public static final String NATUREZA_PROC_CAUSA_PROPRIA = "5";
  public static final String NATUREZA_PROM_COMPRA_VENDA = "6";
  public static final String NATUREZA_CESSAO_DIREITOS = "7";
  public static final String NATUREZA_OUTROS = "8";
  public static final String NATUREZA_RESGATE_APLIC = "10";
  public static final String NATUREZA_DISSOLUCAO_CONJUGAL = "11";
  public static final String NATUREZA_TRANSMISSAO_CAUSA_MORTIS = "12";
  
  /**
   * Kept as text with a comma as the decimal separator.
   */
  public static String LIMITE_ISENSAO = "35000,00";
  
  /**
   * Declared above naturezaOperacao on purpose: field initializers run in textual order, so the
   * list must exist when the Codigo calls getListaNaturezaOperacao.
   */
  protected List<ElementoTabela> listaNaturezaOperacao = new ArrayList<ElementoTabela>();
  public final static String NOME_FICHA="Ganhos de Capital - Direitos/Bens Móveis";
  
  /**
   * Tab reported with pendencies; after verificarPendencias it stays at "Cálculo do Imposto".
   */
  private String nomeAba = "Identificação";
  
  //lista de campos que são tratados manualmente no método "verificarPendencias".
  private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();
  
  /**
   * Options come from the nature table; NaturezaOperacaoObservador copies column 1 of the current
   * row into nomeNaturezaOperacao.
   */
  private Codigo naturezaOperacao = new Codigo(this, "", getListaNaturezaOperacao());
  
  private Alfa nomeNaturezaOperacao = new Alfa(this, "");
  
  private Logico indAlienacaoPrazo = new Logico(this, ""); 
  
  private CampoValor resultado2 = new CampoValor(this, "");
  
  private CampoValor impostoDevido = new CampoValor(this, "");
  
  private CampoValor impostoPago = new CampoValor(this, "");  

  private Logico indAlienacaoAnoAnterior = new Logico(this, "");
  /**
   * Package-visible so the validators can read it; it stays null until addValidador.
   */
  WeakReference<DeclaracaoIRPF> declaracaoRef = null;
  private Logico indConjuntoBensSuperiorAoLimiteIsencao = new Logico(this, "");
  
  private Logico flagSemRegistroPublico = new Logico(this, "");

  public ItemDadosBemMovel() {
    getIndAlienacaoPrazo().addOpcao("S", "Sim");
    getIndAlienacaoPrazo().addOpcao("N", "Não");
    
    getIndAlienacaoAnoAnterior().addOpcao("S", "Sim");
    getIndAlienacaoAnoAnterior().addOpcao("N", "Não");    
    
    getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("S", "Sim");
    getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("N", "Não");
    
    getFlagSemRegistroPublico().addOpcao("S", "Sim");
    getFlagSemRegistroPublico().addOpcao("N", "Não");
    
    // Registered here, so every later change of the date updates the flag.
    getDadosApuracao().getDataAlienacao().addObservador(new AlienacaoAnoAnteriorObservador(this));
    getNaturezaOperacao().addObservador(new NaturezaOperacaoObservador(this));
    getCpf().addValidador(GanhosCapitalCategoria.getInstance().getValidadorCpf((byte) 3));
    
    // The ficha set next is replaced by the Direitos/Bens Móveis title whenever
    // verificarPendencias runs.
    desabilitaCampos();
    this.setFicha("Ganhos de Capital - Bens Móveis");
  } 
  
  /**
   * Called from ColecaoBensMoveis.objetoInserido; each call adds one new CPF validator and one new
   * date validator and removes none.
   */
  public void addValidador(DeclaracaoIRPF declaracao) {
	  declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracao);
	  getCpf().addValidador(new CpfDeclaranteValidador(this, (byte) 3));

	  getDadosApuracao().getDataAlienacao().addValidador(new DataAlienacaoEspolioValidador(this, (byte) 3));
  }
  
  
	@Override
	public List<Pendencia> verificarPendencias(int severidade) {
		
	    List pendencias = new ArrayList();
	    
	    // First pass, "Identificação": CPF, acquisition date and alienation date. The inherited
	    // check reads its fields through recuperarListaCamposPendencia, so the list and the tab
	    // must be set before each call.
	    listaCamposPendencias.clear();
	    listaCamposPendencias.add(getCpf());
	    listaCamposPendencias.add(getDadosApuracao().getDataAquisicao());
	    listaCamposPendencias.add(getDadosApuracao().getDataAlienacao());
	    this.setFicha("Ganhos de Capital - Direitos/Bens Móveis");
	    this.setNomeAba("Identificação");
	    pendencias.addAll(super.verificarPendencias(severidade));	    
	     
	    listaCamposPendencias.clear();
	    // Second pass, "Adquirentes": one NI per adquirente; with no adquirentes the list is
	    // empty.
	    for(ItemAdquirente ad :getAdquirentes().itens()) {
	    	listaCamposPendencias.add(ad.getNi());
	    }
	    this.setFicha("Ganhos de Capital - Direitos/Bens Móveis");
	    this.setNomeAba("Adquirentes");
	    pendencias.addAll(super.verificarPendencias(severidade));
	    
	    listaCamposPendencias.clear();
	    // Third pass, "Cálculo do Imposto": only the date of the last instalment.
	    listaCamposPendencias.add(getDataRecebimentoUltimaParcela());
	    this.setFicha("Ganhos de Capital - Direitos/Bens Móveis");
	    this.setNomeAba("Cálculo do Imposto");
	    pendencias.addAll(super.verificarPendencias(severidade));
	    
	    // Left empty, so recuperarListaCamposPendencia yields nothing outside this method.
	    listaCamposPendencias.clear();
	    return pendencias;
	}
	  
	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		// Returns the live list, whose contents depend on the pass being run.
		return listaCamposPendencias;
	}

  	/**
  	 * Marks the description, name and result fields read-only; nomeNaturezaOperacao, for example,
  	 * is filled by NaturezaOperacaoObservador.
  	 */
  	private void desabilitaCampos() {
	    getDescricao().setReadOnly(true);
	    getNomeNaturezaOperacao().setReadOnly(true);
	    getIndAlienacaoPrazo().setReadOnly(true);
	    
	    getCustoAquisicao().setReadOnly(true);
	    getResultado1().setReadOnly(true);
	    
	    getImpostoDevido().setReadOnly(true);
	    getImpostoPago().setReadOnly(true);
	    
	    getFlagSemRegistroPublico().setReadOnly(true);	    
  	}

  
  protected List<ElementoTabela> getListaNaturezaOperacao() {
    // Built only while empty, so the table is built once and later calls get the same list. Each
    // row has the code in column 0 and the label in column 1; for example, the first row holds "1"
    // and "Venda". Rows are added in display order, and "Outros" ("8") comes last, after codes 11
    // and 12.
    if (this.listaNaturezaOperacao.isEmpty()){
      ElementoTabela et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_VENDA);
      et.setConteudo(1, "Venda");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_DESAPROPRIACAO);
      et.setConteudo(1, "Desapropriação");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_DACAO_PAGAMENTO);
      et.setConteudo(1, "Dação em Pagamento");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_DOACAO);
      et.setConteudo(1, "Doação");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_PROC_CAUSA_PROPRIA);
      et.setConteudo(1, "Proc. Causa Própria");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_PROM_COMPRA_VENDA);
      et.setConteudo(1, "Prom. Compra e Venda");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_CESSAO_DIREITOS);
      et.setConteudo(1, "Cessão de Direitos/Créditos");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_DISSOLUCAO_CONJUGAL);
      et.setConteudo(1, "Dissolução soc. conjugal ou união estável");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_TRANSMISSAO_CAUSA_MORTIS);
      et.setConteudo(1, "Transmissão Causa Mortis");
      this.listaNaturezaOperacao.add(et);
      
      et = new ElementoTabela();
      et.setConteudo(0, NATUREZA_OUTROS);
      et.setConteudo(1, "Outros");
      this.listaNaturezaOperacao.add(et);
      
    }
    return this.listaNaturezaOperacao;
  }
  
  /**
	 * @return Retorna o(a) valor devido.
	 */
	public CampoValor getImpostoDevido() {
		return this.impostoDevido;
	}

	/**
	 * @return Retorna o(a) Imposto Pago
	 */
	public CampoValor getImpostoPago() {
		return this.impostoPago;
	}

  /**
   * @return Retorna o(a) Alienação em Prazo.
   * 
   */
  public Logico getIndAlienacaoPrazo() {
    return this.indAlienacaoPrazo;
  }
	
  /**
   * Holds "S" or "N" as set by AlienacaoAnoAnteriorObservador.
   */
  public Logico getIndAlienacaoAnoAnterior() {
    return this.indAlienacaoAnoAnterior;
  }
	
  public CampoValor getResultado2() {
    return this.resultado2;
  }
  
 
  /**
   * @return Retorna o(a) natureza Operacao.
   */
  public Codigo getNaturezaOperacao() {
    return this.naturezaOperacao;
  }
  
  
	/**
	 * @return Retorna o(a) Conjunto bens maior
	 */
	public Logico getIndConjuntoBensSuperiorAoLimiteIsencao() {
		return this.indConjuntoBensSuperiorAoLimiteIsencao;
	}

	/**
	 * @return Retorna o(a) nome natureza Operação.
	 */
	public Alfa getNomeNaturezaOperacao() {
		return this.nomeNaturezaOperacao;
	}
	
  /**
   * Read-only; only code sets it.
   */
  public Logico getFlagSemRegistroPublico(){
	  return this.flagSemRegistroPublico;
  }
  
  
  
@Override
public String getClasseFicha() {
	// Identifies the list panel for this ficha by class name.
	return PainelGCapBensMoveisLista.class.getName();
}

public String getNomeAba() {
	return nomeAba;
}

public void setNomeAba(String nomeAba) {
	this.nomeAba = nomeAba;
}

@Override
public String getTituloFichaDashboard() {
	// Stays "Bens Móveis" even while verificarPendencias uses the Direitos/Bens Móveis ficha
	// title.
	return "Ganhos de Capital - Bens Móveis";
}

}
