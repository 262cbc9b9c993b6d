/*
 * Checks the executor CPF with the inherited fill-in rule. An empty CPF is accepted without that
 * check when the declaration is not an estate declaration.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaCpfInventariante extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaCpfInventariante(Espolio espolio, byte severidade, String msg){
		// The severity passed up is fixed at 3.
		super((byte) 3, msg);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		if (!espolio.weakDec.get().getIdentificadorDeclaracao().isEspolio() && espolio.getCpfInventariante().isVazio())
			return null;

		return super.validarImplementado();
	}

}
