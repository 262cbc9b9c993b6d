/*
 * Runs the inherited fill-in check at severity 3 only when tipoJudicial holds Logico.SIM.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaJudicialSuper extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaJudicialSuper(Espolio espolio, byte severidade){
		super((byte) 3);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		if (espolio.tipoJudicial.naoFormatado().equals(Logico.SIM)){
			return super.validarImplementado();
		}
		return null;
	}

}
