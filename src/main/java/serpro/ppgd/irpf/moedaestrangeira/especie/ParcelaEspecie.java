/*
 * One sale (alienation) parcel of a foreign-cash item. It holds identification fields such as CPF,
 * country, currency, item number and acquirer, plus the quantity sold, sale value, cost, totals,
 * running balances in reais and in foreign currency with their previous values, the capital gain
 * and an operation type. The constructor makes twelve fields read-only, so they are meant to be
 * filled by code, not typed in. It also gives the cost four decimal places and attaches validators
 * to the sale date and the acquirer. Those two fields are the ones ItemDadosEspecie adds, for each
 * parcel, to its pendency list. The operation type, the previous average cost and the four balance
 * fields stay editable and have no setters.
 */
package serpro.ppgd.irpf.moedaestrangeira.especie;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.moedaestrangeira.ValidadorMoedaEstrangeira;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ParcelaEspecie extends ObjetoNegocio {
	private CPF cpf = new CPF(this, "");
	private Alfa nomePais = new Alfa(this, ""); 
	private Alfa nomeMoeda = new Alfa(this, "");
	private Alfa numeroItem = new Alfa(this, "");
	private Alfa nomeAdquirente = new Alfa(this, "");
	/**
	 * Labelled as the acquirer's CPF/CNPJ; together with the sale date it is one of only two
	 * fields here with a non-empty label.
	 */
	private Alfa adquirente = new Alfa(this, "CPF/CNPJ do Adquirente");
	private Data dataAlienacao = new Data(this, "Data de Alienação");
	private CampoValor alienacao = new CampoValor(this, "");
	private CampoValor quantidadeAlienada = new CampoValor(this, "");
	/**
	 * Unlike the other values, this field is built with extra constructor arguments; the
	 * constructor body then sets its decimal places again.
	 */
	private CampoValor custo = new CampoValor(this, "",11,6,(byte)0);
	private CampoValor custoTotal = new CampoValor(this,"");
	private CampoValor custoMedioAnterior = new CampoValor(this,"");
	private CampoValor saldoReais = new CampoValor(this,"");
	private CampoValor saldoReaisAnterior = new CampoValor(this,"");
	private CampoValor saldoME = new CampoValor(this,"");
	private CampoValor saldoMEAnterior = new CampoValor(this,"");
	private CampoValor ganhoCapital = new CampoValor(this, "");
	private Alfa tipoOperacao = new Alfa(this, "");
		
	public ParcelaEspecie() {
		super();
		this.getAdquirente().setReadOnly(true);
		this.getAlienacao().setReadOnly(true);
		this.getCpf().setReadOnly(true);
		this.getCusto().setReadOnly(true);
		this.getDataAlienacao().setReadOnly(true);
		this.getGanhoCapital().setReadOnly(true);
		this.getNomeAdquirente().setReadOnly(true);
		this.getNomeMoeda().setReadOnly(true);
		this.getNomePais().setReadOnly(true);
		this.getNumeroItem().setReadOnly(true);
		this.getQuantidadeAlienada().setReadOnly(true);
		this.getCustoTotal().setReadOnly(true);
		// Runs after the field is built, so the cost ends up with four decimal places whatever the
		// field constructor set.
		this.getCusto().setCasasDecimais(4);
		
		// The validators come from the shared ValidadorMoedaEstrangeira instance and are attached
		// only here, so a date or acquirer object passed to a setter later carries none of them.
		this.getDataAlienacao().addValidador(
                ValidadorMoedaEstrangeira.getInstancia().getValidadorDataAlienacao((byte)3));
		
		this.getAdquirente().addValidador(
		        ValidadorMoedaEstrangeira.getInstancia().getValidadorAdquirente((byte)3));
	}
	
	public CPF getCpf() {
		return cpf;
	}
	public void setCpf(CPF cpf) {
		this.cpf = cpf;
	}
	public Alfa getNomePais() {
		return nomePais;
	}
	public void setNomePais(Alfa nomePais) {
		this.nomePais = nomePais;
	}
	public Alfa getNomeMoeda() {
		return nomeMoeda;
	}
	public void setNomeMoeda(Alfa nomeMoeda) {
		this.nomeMoeda = nomeMoeda;
	}
	public Alfa getNumeroItem() {
		return numeroItem;
	}
	public void setNumeroItem(Alfa numeroItem) {
		this.numeroItem = numeroItem;
	}
	public Alfa getNomeAdquirente() {
		return nomeAdquirente;
	}
	public void setNomeAdquirente(Alfa nomeAdquirente) {
		this.nomeAdquirente = nomeAdquirente;
	}
	public Alfa getAdquirente() {
		return adquirente;
	}
	public void setAdquirente(Alfa adquirente) {
		this.adquirente = adquirente;
	}
	public Data getDataAlienacao() {
		return dataAlienacao;
	}
	public void setDataAlienacao(Data dataAlienacao) {
		this.dataAlienacao = dataAlienacao;
	}
	public CampoValor getAlienacao() {
		return alienacao;
	}
	public void setAlienacao(CampoValor alienacao) {
		this.alienacao = alienacao;
	}
	public CampoValor getQuantidadeAlienada() {
		return quantidadeAlienada;
	}
	public void setQuantidadeAlienada(CampoValor quantidadeAlienada) {
		this.quantidadeAlienada = quantidadeAlienada;
	}
	public CampoValor getCusto() {
		return custo;
	}
	public void setCusto(CampoValor custo) {
		this.custo = custo;
	}

	public CampoValor getCustoTotal() {
		return custoTotal;
	}

	public void setCustoTotal(CampoValor custoTotal) {
		this.custoTotal = custoTotal;
	}

	public CampoValor getGanhoCapital() {
		return ganhoCapital;
	}

	public void setGanhoCapital(CampoValor ganhoCapital) {
		this.ganhoCapital = ganhoCapital;
	}

	/**
	 * Getter-only fields keep the same object for the parcel's lifetime; their content is changed
	 * through the returned object.
	 */
	public Alfa getTipoOperacao() {
		return tipoOperacao;
	}

	public CampoValor getCustoMedioAnterior() {
		return custoMedioAnterior;
	}

	public CampoValor getSaldoME() {
		return saldoME;
	}

	public CampoValor getSaldoMEAnterior() {
		return saldoMEAnterior;
	}

	public CampoValor getSaldoReais() {
		return saldoReais;
	}

	public CampoValor getSaldoReaisAnterior() {
		return saldoReaisAnterior;
	}
	
	

}
