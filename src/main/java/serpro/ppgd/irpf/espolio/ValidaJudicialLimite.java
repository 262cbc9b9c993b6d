/*
 * Runs the inherited limit check, with severity 3 and limit 9999, only when tipoJudicial holds
 * Logico.SIM.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorLimite;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaJudicialLimite extends ValidadorLimite {
	private Espolio espolio;

	ValidaJudicialLimite(Espolio espolio, byte severidade, int qtdCasas){
		super((byte) 3, 9999);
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
