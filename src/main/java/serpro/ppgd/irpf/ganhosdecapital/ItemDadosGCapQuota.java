/*
 * Holds one quota row of an item: numeroItem, codigoEspecie, quantidadeAlienada, valorPonderado
 * and valorCusto, exposed through getters with no validator or read-only flag. valorPonderado is
 * the only field built with the extra arguments 11, 6 and 0. No value here is computed from the
 * others.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

public class ItemDadosGCapQuota extends ObjetoNegocio{

	private Alfa numeroItem = new Alfa(this,"");
	private Inteiro codigoEspecie = new Inteiro(this,"");
	private Inteiro quantidadeAlienada = new Inteiro(this,"");
	private CampoValor valorPonderado = new CampoValor(this,"",11,6,(byte)0);
	private CampoValor valorCusto = new CampoValor(this,"");
	public ItemDadosGCapQuota(){
		super();
	}
	public Inteiro getCodigoEspecie() {
		return codigoEspecie;
	}
	public Alfa getNumeroItem() {
		return numeroItem;
	}
	public Inteiro getQuantidadeAlienada() {
		return quantidadeAlienada;
	}
	public CampoValor getValorCusto() {
		return valorCusto;
	}
	public CampoValor getValorPonderado() {
		return valorPonderado;
	}
}
