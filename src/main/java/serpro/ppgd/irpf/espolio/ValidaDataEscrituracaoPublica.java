/*
 * Checks the public deed's lavratura date for estates that are not judicial. A filled date that
 * falls before dataMinima or after dataMaxima produces a severity-3 message that cites the
 * previous exercise.
 */
package serpro.ppgd.irpf.espolio;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ValidaDataEscrituracaoPublica extends ValidadorPreenchimento {
	private Espolio espolio;
	private final Data dataMinima;
	private final Data dataMaxima;

	ValidaDataEscrituracaoPublica(Espolio espolio, byte severidade, Data dataMinima, Data dataMaxima){
		super((byte) 3);
		this.espolio = espolio;
		this.dataMinima = dataMinima;
		this.dataMaxima = dataMaxima;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		// This guard is the inverse of the one in ValidaDataDecisaoJud. For a given estate, only
		// one of the two validators checks its date: the deed date when the estate is not
		// judicial, the decision date when it is.
		if (espolio.tipoJudicial.naoFormatado().equals(Logico.SIM)) return null;

		// An empty deed date passes.
		if(!espolio.escrituracaoPublica.getDataLavratura().isVazio()){
			if(espolio.escrituracaoPublica.getDataLavratura().maisAntiga(dataMinima) ||
					espolio.escrituracaoPublica.getDataLavratura().maisNova(dataMaxima)){
				return new RetornoValidacao(Mensagens.
						getMessageWithArgs("espolio_dt_escrituracao_publica", new String[]{ConstantesGlobais.EXERCICIO_ANTERIOR}),
						(byte) 3);
			}
		}
		return null;
	}

}
