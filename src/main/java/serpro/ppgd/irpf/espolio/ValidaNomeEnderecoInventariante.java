/*
 * Runs the inherited fill-in check on the executor's name and address when the declaration is an
 * estate, or when either the name or the address is filled.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaNomeEnderecoInventariante extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaNomeEnderecoInventariante(Espolio espolio, byte severidade, String msg){
		super((byte) 3, msg);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		if ((espolio.weakDec.get().getIdentificadorDeclaracao().isEspolio()) ||
				(!espolio.getNomeInventariante().isVazio()) || 
				(!espolio.getEndInventariante().isVazio())){
			return super.validarImplementado();
		}
		return null;
	}

}
