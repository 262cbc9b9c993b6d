/*
 * Models one sale of a company holding in the capital-gains form. The constructor sets up the
 * option lists, marks most fields read-only and attaches observers that keep derived fields in
 * step: UF refills the municipality list and its name, municipality fills its name, sale date sets
 * the prior-year flag, species fills its label, and resultado1 is copied into ganhoCapital.
 * Validators that need the declaration are attached only later, by addValidador. Pending issues
 * are collected tab by tab, through a field list that verificarPendencias refills before each base
 * check.
 */
package serpro.ppgd.irpf.ganhosdecapital.psocietarias;

import classes.ListasBeneficiario;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ganhosdecapital.ColecaoGCapQuota;
import serpro.ppgd.irpf.ganhosdecapital.GanhosCapitalCategoria;
import serpro.ppgd.irpf.ganhosdecapital.ItemAdquirente;
import serpro.ppgd.irpf.ganhosdecapital.ItemDadosGCap;
import serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias.PainelGCapPSocietariasLista;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CNPJ;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Pendencia;

public class ItemDadosPSocietarias extends ItemDadosGCap implements ObjetoFicha {
  public static final String NOME_FICHA = "Ganhos de Capital - Participações Societárias";
  private String nomeAba = "Identificação";
  /**
   * Shared buffer that recuperarListaCamposPendencia returns. verificarPendencias refills it for
   * each tab and leaves it empty when it finishes.
   */
  private List<Informacao> listaCamposPendencias = new ArrayList<Informacao>();

  /**
   * Each exemption limit appears twice: as formatted text for display and as a double for
   * arithmetic. The two forms must be kept equal by hand.
   */
  public static String LIMITE_ACOES = "20.000,00";
  public static String LIMITE_OUTROS = "35.000,00";
  public static double VALOR_LIMITE_ACOES = 20000.00;
  public static double VALOR_LIMITE_OUTROS = 35000.00;

  private CNPJ CNPJSociedade = new CNPJ(this, "CNPJ da Sociedade");
  /**
   * Starts with an empty option list; UfObservador fills it with the chosen state's
   * municipalities.
   */
  private Codigo municipio = new Codigo(this, "", new ArrayList());
  private Alfa nomeMunicipio = new Alfa(this, "");
  private Codigo uf = new Codigo(this, "", ListasBeneficiario.listar(1));
  private Alfa nomeUf = new Alfa(this, "");
  private Data dataAlienacao = new Data(this, "Data de Alienação");
  private CampoValor valorAlienacao = new CampoValor(this, "");
  private CampoValor impostoDevido = new CampoValor(this, "");
  private Logico indAlienacaoPrazo = new Logico(this, "");
  private CampoValor ganhoCapital = new CampoValor(this, "");
  private CampoValor impostoRendaFonte = new CampoValor(this, "");
  private CampoValor impostoAposComp = new CampoValor(this, "");
  private CampoValor impostoPago = new CampoValor(this, "");
  private Logico indConjuntoBensSuperiorAoLimiteIsencao = new Logico(this, "");
  private Alfa indTransmissaoCausaMortis = new Alfa(this, "");
  private Logico especie = new Logico(this, "");
  private Alfa nomeEspecie = new Alfa(this, "");
  private ColecaoGCapQuota colGCapQuota = new ColecaoGCapQuota();
  private Logico indAlienacaoAnoAnterior = new Logico(this, "");
  /**
   * Stays null until addValidador runs. The validators that read it are attached in that same
   * call.
   */
  WeakReference<DeclaracaoIRPF> declaracaoRef = null;

  public ItemDadosPSocietarias() {
    super();
    getIndAlienacaoPrazo().addOpcao("S", "Sim");
    getIndAlienacaoPrazo().addOpcao("N", "Não");
    getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("S", "Sim");
    getIndConjuntoBensSuperiorAoLimiteIsencao().addOpcao("N", "Não");

    getEspecie().addOpcao("A", "Ações");
    getEspecie().addOpcao("F", "F.I.I");
    getEspecie().addOpcao("P", "Fundos de Investimentos em Participações");
    getEspecie().addOpcao("C", "Fundos de Investimentos em Cotas de Fundos de Investimentos em Participações");
    getEspecie().addOpcao("E", "Fundos de Investimento em Empresas Emergentes");
    getEspecie().addOpcao("Q", "Quotas");
    getEspecie().addOpcao("O", "Outras");

    getIndAlienacaoAnoAnterior().addOpcao("S", "Sim");
    getIndAlienacaoAnoAnterior().addOpcao("N", "Não");

    // Runs before the observers and validators are attached, so everything is read-only before any
    // change can fire.
    desabilitaCampos();
    setFicha(NOME_FICHA);

    // Each observer keeps a reference to this item and writes back into its derived fields.
    getUf().addObservador(new UfObservador(this));
    getMunicipio().addObservador(new MunicipioObservador(this));
    getDataAlienacao().addObservador(new DataAlienacaoObservador(this));
    getEspecie().addObservador(new EspecieObservador(this));
    getResultado1().addObservador(new ResultadoObservador(this));

    // These validators come from the shared category and do not depend on the declaration; the
    // declaration-bound ones are added in addValidador.
    getCpf().addValidador(GanhosCapitalCategoria.getInstance().validadorCpf((byte) 3));
    getCNPJSociedade().addValidador(GanhosCapitalCategoria.getInstance().validadorCnpj((byte)3));
    getDataAlienacao().addValidador(GanhosCapitalCategoria.getInstance().validadorDataAlienacao((byte)3));
  }

  /**
   * ColecaoPSocietarias.objetoInserido calls this method. The reference is set first because the
   * two validators added next read it when they run.
   */
  public void addValidador(DeclaracaoIRPF declaracaoIRPF) {
    declaracaoRef = new WeakReference<DeclaracaoIRPF>(declaracaoIRPF);

    getCpf().addValidador(new CpfValidador(this, (byte) 3));
    getDataAlienacao().addValidador(new DataAlienacaoValidador(this, (byte) 3));
  }

  /**
   * Runs the base pendency check three times. Each run first loads one tab's fields into
   * listaCamposPendencias and sets the sheet and tab name, so each pendency carries the tab it
   * came from: Identificação, Adquirentes, then Cálculo do Imposto.
   */
  public List<Pendencia> verificarPendencias(int tipoBusca) {
    List<Pendencia> listaPendencias = new ArrayList<Pendencia>();

    //identificacao
    listaCamposPendencias.clear();
    listaCamposPendencias.add(getCpf());
    listaCamposPendencias.add(getCNPJSociedade());
    listaCamposPendencias.add(getDataAlienacao());
    setFicha(ItemDadosPSocietarias.NOME_FICHA);
    setNomeAba("Identificação");
    listaPendencias.addAll(super.verificarPendencias(tipoBusca));

    //adquirentes
    listaCamposPendencias.clear();
    // Adds one NI per acquirer. With no acquirers this tab contributes no fields.
    List<ItemAdquirente> lista = getAdquirentes().itens();
    for(ItemAdquirente item : lista) {
      listaCamposPendencias.add(item.getNi());
    }
    setFicha(ItemDadosPSocietarias.NOME_FICHA);
    setNomeAba("Adquirentes");
    listaPendencias.addAll(super.verificarPendencias(tipoBusca));

    //calculoImposto
    listaCamposPendencias.clear();
    listaCamposPendencias.add(getDataRecebimentoUltimaParcela());
    setFicha(ItemDadosPSocietarias.NOME_FICHA);
    setNomeAba("Cálculo do Imposto");
    listaPendencias.addAll(super.verificarPendencias(tipoBusca));

    // Emptied at the end, so recuperarListaCamposPendencia returns no fields outside this method.
    listaCamposPendencias.clear();
    return listaPendencias;
  }

  protected List<Informacao> recuperarListaCamposPendencia() {
    return listaCamposPendencias;
  }

  /**
   * Most computed and imported fields are made read-only. CPF, UF, municipality and the causa
   * mortis indicator are not included here.
   */
  private void desabilitaCampos() {
    getCustoAquisicao().setReadOnly(true);
    getCNPJSociedade().setReadOnly(true);
    getDataAlienacao().setReadOnly(true);
    getEspecie().setReadOnly(true);
    getIndAlienacaoPrazo().setReadOnly(true);
    getNomeMunicipio().setReadOnly(true);
    getDescricao().setReadOnly(true);
    getNomeUf().setReadOnly(true);
    getValorAlienacao().setReadOnly(true);
    getIndAlienacaoPrazo().setReadOnly(true);
    getGanhoCapital().setReadOnly(true);
    getResultado1().setReadOnly(true);
    getImpostoDevido().setReadOnly(true);
    getImpostoAposComp().setReadOnly(true);
    getImpostoPago().setReadOnly(true);
    getImpostoRendaFonte().setReadOnly(true);

  }

  public CampoValor getValorAlienacao() {
    return valorAlienacao;
  }

  public Codigo getMunicipio() {
    return municipio;
  }

  public CNPJ getCNPJSociedade() {
    return CNPJSociedade;
  }

  public Data getDataAlienacao() {
    return dataAlienacao;
  }

  public Logico getEspecie() {
    return especie;
  }

  public CampoValor getGanhoCapital() {
    return ganhoCapital;
  }

  public CampoValor getImpostoAposComp() {
    return impostoAposComp;
  }

  public CampoValor getImpostoDevido() {
    return impostoDevido;
  }

  public CampoValor getImpostoPago() {
    return impostoPago;
  }

  public CampoValor getImpostoRendaFonte() {
    return impostoRendaFonte;
  }

  public Logico getIndAlienacaoPrazo() {
    return indAlienacaoPrazo;
  }

  public Logico getIndConjuntoBensSuperiorAoLimiteIsencao() {
    return indConjuntoBensSuperiorAoLimiteIsencao;
  }

  public Alfa getIndTransmissaoCausaMortis() {
    return indTransmissaoCausaMortis;
  }

  public Codigo getUf() {
    return uf;
  }

  /**
   * Replaces the quota collection outright; nothing else in this class holds the old instance.
   */
  public void setColGCapQuota(ColecaoGCapQuota colGCapQuota) {
    this.colGCapQuota = colGCapQuota;
  }

  public ColecaoGCapQuota getColGCapQuota() {
    return colGCapQuota;
  }

  public Alfa getNomeMunicipio() {
    return nomeMunicipio;
  }

  public Logico getIndAlienacaoAnoAnterior() {
    return indAlienacaoAnoAnterior;
  }

  public Alfa getNomeUf() {
    return nomeUf;
  }

  public Alfa getNomeEspecie() {
    return nomeEspecie;
  }

  /**
   * Names the panel class that displays this sheet.
   */
  public String getClasseFicha() {
    return PainelGCapPSocietariasLista.class.getName();
  }

  public String getNomeAba() {
    return nomeAba;
  }

  public void setNomeAba(String aNomeAba) {
    this.nomeAba = aNomeAba;
  }

  public String getTituloFichaDashboard() {
    return NOME_FICHA;
  }
}
