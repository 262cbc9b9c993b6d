/*
 * Checks the court-decision date for judicial estates only. A filled date that falls before
 * dataMinima or after dataMaxima produces a severity-3 message, with
 * ConstantesGlobais.EXERCICIO_ANTERIOR as the message argument. An empty date passes.
 */
package serpro.ppgd.irpf.espolio;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaDataDecisaoJud extends ValidadorPreenchimento {
	private Espolio espolio;
	private final Data dataMinima;
	private final Data dataMaxima;

	ValidaDataDecisaoJud(Espolio espolio, byte severidade, Data dataMinima, Data dataMaxima){
		super((byte) 3);
		this.espolio = espolio;
		this.dataMinima = dataMinima;
		this.dataMaxima = dataMaxima;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		// Any tipoJudicial value other than Logico.SIM skips this check.
		if (!espolio.tipoJudicial.naoFormatado().equals(Logico.SIM)) return null;

		if(!espolio.getDtDecisaoJud().isVazio()){
			if(espolio.getDtDecisaoJud().maisAntiga(dataMinima) ||
					espolio.getDtDecisaoJud().maisNova(dataMaxima)){
				return new RetornoValidacao(Mensagens.
						getMessageWithArgs("espolio_dt_decisao_jud", new String[]{ConstantesGlobais.EXERCICIO_ANTERIOR}),
						(byte) 3);
			}
		}
		return null;
	}

}
