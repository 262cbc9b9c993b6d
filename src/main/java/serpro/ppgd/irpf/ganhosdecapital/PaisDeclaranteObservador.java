/*
 * Keeps an item's nomePaisDeclarante in step with its paisDeclarante. Any notification copies
 * getConteudoAtual(1) of the code into the name.
 */
package serpro.ppgd.irpf.ganhosdecapital;

import serpro.ppgd.negocio.Observador;

final class PaisDeclaranteObservador extends Observador {

	private ItemDadosGCap item;
	


	PaisDeclaranteObservador(ItemDadosGCap item) {
		super();
		this.item = item;
		
	}

	@Override
	public final void notifica(Object obj, String s, Object obj1, Object obj2) {
		item.getNomePaisDeclarante().setConteudo(item.getPaisDeclarante().getConteudoAtual(1));
	}

}
