/*
 * Holds the data of one DARF as a plain mutable bean, with a getter and a setter for each field
 * and nothing computed or checked here. The date and CPF fields start as fresh empty objects
 * rather than null, and the amounts start as text.
 */
package classes;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;

/**
 * Os dados de um DARF: período de apuração, receita, referência, contribuinte, unidade e órgão
 * arrecadador, os valores (já formatados, "1.234,56"), o vencimento e a data limite de pagamento.
 */
public class DadosDarf {

	private Data dataPA = new Data();
	private String codigoReceita = "";
	private String referencia = "";
	private String nomeContribuinte = "";
	private CPF cpf = new CPF();
	private String codigoUnidade = "";
	private String codigoOrgao = "";
	/**
	 * The four amounts start as the text "0,00" and stay text. A setter stores whatever string it
	 * receives, so "1234.5" would be kept as is and not reformatted.
	 */
	private String valorPrincipal = "0,00";
	private String valorJuros = "0,00";
	private String valorMulta = "0,00";
	private String valorTotal = "0,00";
	private Data dataVencimento = new Data();
	private Data dataLimite = new Data();

	public Data getDataPA() {
		return dataPA;
	}

	/**
	 * Stores the given object itself, not a copy, so later changes to it show here; passing null
	 * replaces the empty default with null. The CPF and the other date setters behave the same
	 * way.
	 */
	public void setDataPA(Data dataPA) {
		this.dataPA = dataPA;
	}

	public String getCodigoReceita() {
		return codigoReceita;
	}

	public void setCodigoReceita(String codigoReceita) {
		this.codigoReceita = codigoReceita;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getNomeContribuinte() {
		return nomeContribuinte;
	}

	public void setNomeContribuinte(String nomeContribuinte) {
		this.nomeContribuinte = nomeContribuinte;
	}

	public CPF getCpf() {
		return cpf;
	}

	public void setCpf(CPF cpf) {
		this.cpf = cpf;
	}

	public String getCodigoUnidade() {
		return codigoUnidade;
	}

	public void setCodigoUnidade(String codigoUnidade) {
		this.codigoUnidade = codigoUnidade;
	}

	public String getCodigoOrgao() {
		return codigoOrgao;
	}

	public void setCodigoOrgao(String codigoOrgao) {
		this.codigoOrgao = codigoOrgao;
	}

	public String getValorPrincipal() {
		return valorPrincipal;
	}

	public void setValorPrincipal(String valorPrincipal) {
		this.valorPrincipal = valorPrincipal;
	}

	public String getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(String valorJuros) {
		this.valorJuros = valorJuros;
	}

	public String getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(String valorMulta) {
		this.valorMulta = valorMulta;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	/**
	 * The total is not derived from the principal, interest and fine. It changes only through this
	 * setter, so it can differ from their sum unless the caller sets it to match.
	 */
	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public Data getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Data dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public Data getDataLimite() {
		return dataLimite;
	}

	public void setDataLimite(Data dataLimite) {
		this.dataLimite = dataLimite;
	}
}
