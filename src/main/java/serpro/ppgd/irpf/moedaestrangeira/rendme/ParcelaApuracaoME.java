/*
 * Holds the values for one entry of an item's collection: a CPF, item and order numbers, a receipt
 * date and a set of monetary CampoValor fields, each created with this object as owner. Unlike
 * DadoME, nothing here is made read-only. The constructor only gives cotacaoDolar four decimal
 * places and attaches a validator from ValidadorMoedaEstrangeira to the receipt date. Every field
 * has a public setter that swaps the whole field object, not just its value. ItemDadosRendME
 * gathers the receipt date from each entry when it checks pendencies.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.moedaestrangeira.ValidadorMoedaEstrangeira;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ParcelaApuracaoME extends ObjetoNegocio {
	private CPF cpf = new CPF(this, "");
	private Alfa numeroItem = new Alfa(this, "");
	/**
	 * This is the only field here built with a non-empty name.
	 */
	private Data dataRecebimentoParcela = new Data(this, "Data do recebimento da parcela");
	
	//nro ordem
	private Alfa numeroOrdem = new Alfa(this, "");
	
	private CampoValor recebidoParcela = new CampoValor (this, "");
	private CampoValor custoParcela = new CampoValor (this, "");
	
	private CampoValor ganhoCapital1Parcela = new CampoValor(this, "");
	private CampoValor cotacaoDolar = new CampoValor(this, "");
	
	private CampoValor ganhoCapital1Real = new CampoValor(this, "");
	private CampoValor reducaoParcela = new CampoValor(this, ""); 
	
	private CampoValor ganhoCapital2Parcela = new CampoValor(this, "");
	private CampoValor impostoDevidoParcela = new CampoValor(this, "");
	private CampoValor impostoPagoParcela = new CampoValor(this, "");
	
	private CampoValor totalReducaoParcela = new CampoValor(this, "");
	private CampoValor reducaoParcelaMP252 = new CampoValor(this, "");
	private CampoValor compensacaoParcelaMP252 = new CampoValor(this, "");
	
	/**
	 * This getter and setter sit above the field they use. Java allows that, and the field's
	 * initializer still runs before the constructor body.
	 */
	public CampoValor getGanhoCapital3Parcela() {
		return this.ganhoCapital3Parcela;
	}

	public void setGanhoCapital3Parcela(CampoValor ganhoCapital3Parcela) {
		this.ganhoCapital3Parcela = ganhoCapital3Parcela;
	}

	private CampoValor ganhoCapital3Parcela = new CampoValor(this, "");
	
	/**
	 * All field initializers, including ganhoCapital3Parcela's, have run by this point, so every
	 * getter returns a non-null object.
	 */
	public ParcelaApuracaoME() {
		// This matches cotacaoVista in DadoME; the other values keep CampoValor's default
		// precision.
		getCotacaoDolar().setCasasDecimais(4);
				
		// The validator comes from the shared getInstancia() factory, with the same criticality
		// byte that ValidadorCpfExistente passes to its superclass.
		getDataRecebimentoParcela().addValidador(ValidadorMoedaEstrangeira.getInstancia().criarValidador((byte) 3));
	}

	public CPF getCpf() {
		return cpf;
	}

	/**
	 * This replaces the field object itself. Any other holder of the old CPF object stops seeing
	 * changes made through this entry.
	 */
	public void setCpf(CPF cpf) {
		this.cpf = cpf;
	}

	public Alfa getNumeroItem() {
		return numeroItem;
	}

	public void setNumeroItem(Alfa numeroItem) {
		this.numeroItem = numeroItem;
	}

	public Data getDataRecebimentoParcela() {
		return dataRecebimentoParcela;
	}

	/**
	 * Swapping the Data drops the validator the constructor attached to the old object. A caller
	 * that replaces it must attach a validator itself, or the date goes unvalidated.
	 */
	public void setDataRecebimentoParcela(Data dataRecebimentoParcela) {
		this.dataRecebimentoParcela = dataRecebimentoParcela;
	}

	public Alfa getNumeroOrdem() {
		return numeroOrdem;
	}

	public void setNumeroOrdem(Alfa numeroOrdem) {
		this.numeroOrdem = numeroOrdem;
	}

	public CampoValor getRecebidoParcela() {
		return recebidoParcela;
	}

	public void setRecebidoParcela(CampoValor recebidoParcela) {
		this.recebidoParcela = recebidoParcela;
	}

	public CampoValor getCustoParcela() {
		return custoParcela;
	}

	public void setCustoParcela(CampoValor custoParcela) {
		this.custoParcela = custoParcela;
	}

	public CampoValor getGanhoCapital1Parcela() {
		return ganhoCapital1Parcela;
	}

	public void setGanhoCapital1Parcela(CampoValor ganhoCapital1Parcela) {
		this.ganhoCapital1Parcela = ganhoCapital1Parcela;
	}

	public CampoValor getCotacaoDolar() {
		return cotacaoDolar;
	}

	/**
	 * Swapping this field also drops the four-decimal setting made in the constructor, unless the
	 * new object already carries it.
	 */
	public void setCotacaoDolar(CampoValor cotacaoDolar) {
		this.cotacaoDolar = cotacaoDolar;
	}

	public CampoValor getReducaoParcela() {
		return reducaoParcela;
	}

	public void setReducaoParcela(CampoValor reducaoParcela) {
		this.reducaoParcela = reducaoParcela;
	}

	public CampoValor getGanhoCapital2Parcela() {
		return ganhoCapital2Parcela;
	}

	public void setGanhoCapital2Parcela(CampoValor ganhoCapital2Parcela) {
		this.ganhoCapital2Parcela = ganhoCapital2Parcela;
	}

	public CampoValor getImpostoDevidoParcela() {
		return impostoDevidoParcela;
	}

	public void setImpostoDevidoParcela(CampoValor impostoDevidoParcela) {
		this.impostoDevidoParcela = impostoDevidoParcela;
	}

	public CampoValor getImpostoPagoParcela() {
		return impostoPagoParcela;
	}

	public void setImpostoPagoParcela(CampoValor impostoPagoParcela) {
		this.impostoPagoParcela = impostoPagoParcela;
	}

	public CampoValor getTotalReducaoParcela() {
		return totalReducaoParcela;
	}

	public void setTotalReducaoParcela(CampoValor totalReducaoParcela) {
		this.totalReducaoParcela = totalReducaoParcela;
	}

	public CampoValor getReducaoParcelaMP252() {
		return reducaoParcelaMP252;
	}

	public void setReducaoParcelaMP252(CampoValor reducaoParcelaMP252) {
		this.reducaoParcelaMP252 = reducaoParcelaMP252;
	}

	public CampoValor getCompensacaoParcelaMP252() {
		return compensacaoParcelaMP252;
	}

	public void setCompensacaoParcelaMP252(CampoValor compensacaoParcelaMP252) {
		this.compensacaoParcelaMP252 = compensacaoParcelaMP252;
	}
	
	public CampoValor getGanhoCapital1Real() {
		return ganhoCapital1Real;
	}
	
	public void setGanhoCapital1Real(CampoValor ganhoCapital1Real) {
		this.ganhoCapital1Real = ganhoCapital1Real;
		
	}
}
