/*
 * Observer that keeps an illness-pension item's total equal to its value plus its 13th-salary
 * value.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

final class PensaoMolestiaGraveTotalObservador extends Observador {
	private ItemQuadroPensaoMolestiaGrave pensao;
	
	private PensaoMolestiaGraveTotalObservador(ItemQuadroPensaoMolestiaGrave pensao){
		this.pensao = pensao;
	}

	@Override
	public final void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo){
		// The sum is rebuilt from scratch on each notification, whichever field changed.
		Valor total = new Valor();
		total.append('+', pensao.getValor());
		total.append('+', pensao.getValor13Salario());
		pensao.getValorTotal().setConteudo(total);
	}	
	
	/**
	 * The acesso argument is ignored; only the item reference is kept.
	 */
	PensaoMolestiaGraveTotalObservador(ItemQuadroPensaoMolestiaGrave pensao, byte acesso){
		this(pensao);
	}
	
}
