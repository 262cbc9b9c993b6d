/*
 * Adds to ItemDadosGCap one ItemDadosApuracao, created with each instance and replaceable through
 * setDadosApuracao.
 */
package serpro.ppgd.irpf.ganhosdecapital;

public abstract class ItemDadosBem extends ItemDadosGCap {

	protected ItemDadosApuracao dadosApuracao = new ItemDadosApuracao();	
	
	public ItemDadosBem(){
		super();
	}

	public ItemDadosApuracao getDadosApuracao() {
		return dadosApuracao;
	}

	public void setDadosApuracao(ItemDadosApuracao dadosApuracao) {
		this.dadosApuracao = dadosApuracao;
	}
	
}
