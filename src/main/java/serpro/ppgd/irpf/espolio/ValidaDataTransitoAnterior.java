/*
 * For judicial estates, reports a severity-3 error when the transit date is filled and maisAntiga
 * says it is earlier than the court-decision date.
 */
package serpro.ppgd.irpf.espolio;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaDataTransitoAnterior extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaDataTransitoAnterior(Espolio espolio, byte severidade){
		super((byte) 3);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		if (!espolio.tipoJudicial.naoFormatado().equals(Logico.SIM)) return null;
		
		// An empty transit date passes without any comparison.
		if(!espolio.getDtTransito().isVazio() && espolio.getDtTransito().maisAntiga(espolio.getDtDecisaoJud())){
			return new RetornoValidacao(Mensagens.getMessage("espolio_dt_transito_anterior_dt_decisao_jud"),
					(byte) 3);
		}
		return null;	
	}
}
