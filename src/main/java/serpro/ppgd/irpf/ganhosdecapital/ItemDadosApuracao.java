/*
 * Holds the computation data for one item as framework fields: cpf, codNatureza, numeroItem, two
 * dates and four CampoValor amounts. The constructor calls desabilitaCampos, so each new instance
 * starts with dataAquisicao, dataAlienacao, alienacao and custoPermuta read-only. It also adds a
 * date validator from the category to both dates. codNatureza, impostoPago, valorAplicado, cpf and
 * numeroItem stay editable, and this class adds no validator to them.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemDadosApuracao extends ObjetoNegocio {
	private CPF cpf = new CPF(this,"");	
	private Inteiro codNatureza = new Inteiro(this,"");
	private Alfa numeroItem = new Alfa(this,"");	
	private Data dataAquisicao = new Data(this, "Data de Aquisição");
	private Data dataAlienacao = new Data(this, "Data de Alienação");
	private CampoValor alienacao = new CampoValor(this,"");
	private CampoValor impostoPago = new CampoValor(this,"");
	private CampoValor custoPermuta = new CampoValor(this,"");
	private CampoValor valorAplicado = new CampoValor(this,"");

	public ItemDadosApuracao(){
		super();
		desabilitaCampos();
	}

	/**
	 * Both validators come through the category singleton with the same argument, so the two dates
	 * are checked under one category. Because this runs from the constructor, the setup can't be
	 * skipped.
	 */
	private void desabilitaCampos() {
		getDataAlienacao().setReadOnly(true);
		getDataAquisicao().setReadOnly(true);
		getAlienacao().setReadOnly(true);
		getCustoPermuta().setReadOnly(true);	
		getDataAquisicao().addValidador(GanhosCapitalCategoria.getInstance().getValidadorData((byte)3));
		getDataAlienacao().addValidador(GanhosCapitalCategoria.getInstance().getValidadorData((byte)3));
	}
	
	public CampoValor getAlienacao() {
		return alienacao;
	}
	public Inteiro getCodNatureza() {
		return codNatureza;
	}
	public CPF getCpf() {
		return cpf;
	}
	public CampoValor getCustoPermuta() {
		return custoPermuta;
	}
	public Data getDataAlienacao() {
		return dataAlienacao;
	}
	public Data getDataAquisicao() {
		return dataAquisicao;
	}
	public CampoValor getImpostoPago() {
		return impostoPago;
	}
	public Alfa getNumeroItem() {
		return numeroItem;
	}
	public CampoValor getValorAplicado() {
		return valorAplicado;
	}
}
