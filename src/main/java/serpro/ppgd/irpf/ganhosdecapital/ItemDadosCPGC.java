/*
 * Holds one CPGC row as framework fields: codNatureza, numeroItem, mesRecebimento and the
 * CampoValor amounts valorRecebido, ganhoCapital, impostoDevido, impostoRendaFonte,
 * impostoAposComp and impostoPago. The class only creates these fields and returns them through
 * getters. It sets no validator or read-only flag and computes nothing. Any rule that links the
 * amounts, such as deriving a tax from ganhoCapital, has to live in the code that fills them.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemDadosCPGC extends ObjetoNegocio {
	private Inteiro codNatureza = new Inteiro(this, "");
	private Alfa numeroItem = new Alfa(this, "");
	private Inteiro mesRecebimento = new Inteiro(this, "");
	private CampoValor valorRecebido = new CampoValor(this, "");
	private CampoValor ganhoCapital = new CampoValor(this, "");
	private CampoValor impostoDevido = new CampoValor(this, "");
	private CampoValor impostoRendaFonte = new CampoValor(this, "");
	private CampoValor impostoAposComp = new CampoValor(this, "");
	private CampoValor impostoPago = new CampoValor(this, "");
	public ItemDadosCPGC() {
		super();
	}
	public Inteiro getCodNatureza() {
		return codNatureza;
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
	public Inteiro getMesRecebimento() {
		return mesRecebimento;
	}
	public Alfa getNumeroItem() {
		return numeroItem;
	}
	public CampoValor getValorRecebido() {
		return valorRecebido;
	}
	
	
}
