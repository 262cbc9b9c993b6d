/*
 * Runs the inherited fill-in check on the executor CPF at severity 2, but only when the
 * declaration is an estate or the CPF has content.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaCpfInventarianteAlternativo extends ValidadorPreenchimento {
	private Espolio espolio;
	ValidaCpfInventarianteAlternativo(Espolio espolio, byte severidade){
		super((byte) 2);
		this.espolio = espolio;
	}
	@Override
	public final RetornoValidacao validarImplementado() {
		// This condition is the negation of the early return in ValidaCpfInventariante.
		if (espolio.weakDec.get().getIdentificadorDeclaracao()
				.isEspolio() || !espolio.getCpfInventariante().isVazio())
			return super.validarImplementado();
		return null;
	}
}
