/*
 * Holds one percentage-reduction row: cpf, numeroItem, ano as text, and the CampoValor fields
 * parcela, coeficienteCusto, passivelReducao, percentualReducao and reducao. Nothing here derives
 * reducao from the other fields. It adds no validators or read-only flags. Unlike
 * ItemDadosReforma, the coefficient and percentage fields use the plain CampoValor constructor.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemDadosReducaoPercentual extends ObjetoNegocio {

	private CPF cpf = new CPF(this,"");
	private Alfa numeroItem = new Alfa(this,"");	
	private Alfa ano = new Alfa(this,"");
	private CampoValor parcela = new CampoValor(this,"");
	private CampoValor coeficienteCusto = new CampoValor(this,"");
	private CampoValor passivelReducao = new CampoValor(this,"");	
	private CampoValor percentualReducao = new CampoValor(this,"");
	private CampoValor reducao = new CampoValor(this,"");
	
	public ItemDadosReducaoPercentual(){
		super();
	}

	public Alfa getAno() {
		return ano;
	}

	public CampoValor getCoeficienteCusto() {
		return coeficienteCusto;
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNumeroItem() {
		return numeroItem;
	}

	public CampoValor getParcela() {
		return parcela;
	}

	public CampoValor getPassivelReducao() {
		return passivelReducao;
	}

	public CampoValor getPercentualReducao() {
		return percentualReducao;
	}

	public CampoValor getReducao() {
		return reducao;
	}
}
