/*
 * Adds up the tax field of every item in the observed ColecaoEspecie and writes the sum into the
 * cash tax field of the declaration's tax calculation summary. It runs when an item's tax changes
 * and when ColecaoEspecie.calculaTotal is called.
 */
package serpro.ppgd.irpf.moedaestrangeira.especie;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.negocio.Observador;

final class TotalImpostoEspecieObserver extends Observador {

	// colecao a ser observada
	private ColecaoEspecie colecao;
	
	TotalImpostoEspecieObserver(ColecaoEspecie colecao) {
		super();
		this.colecao = colecao;
		
	}
	
	@Override
	public final void notifica(Object origem, String infoAdicional, Object objAntigo, Object objNovo) {
		// With an empty collection nothing is appended, so a fresh, unfilled CampoValor is written
		// as the total.
		CampoValor val = new CampoValor();
		for(ItemDadosEspecie item : this.colecao.itens())
			val.append('+',item.getDadoEspecie().getImposto());
			
		// With a declaration open, the declaration is read from the collection's weak reference.
		// Otherwise the total is written only when the notification source is itself a
		// DeclaracaoIRPF, which is what calculaTotal passes.
		if(AppWindowController.temDeclaracaoAberta()){
			DeclaracaoIRPF dec = colecao.weakDec.get();
			dec.getResumo().getCalculoImposto().getImpostoEspecie().setConteudo(val);
		}else{
			if(origem != null && origem instanceof DeclaracaoIRPF)
				((DeclaracaoIRPF)origem).getResumo().getCalculoImposto().getImpostoEspecie().setConteudo(val);
		}
	}
	
}
