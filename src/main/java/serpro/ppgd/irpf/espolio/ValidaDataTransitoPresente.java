/*
 * For judicial estates that have a filled court-decision date, the check of the transit date is
 * delegated to CalculadoraVencimento.calcularVencimento, and its result is returned unchanged.
 */
package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

import classes.CalculadoraVencimento;

final class ValidaDataTransitoPresente extends ValidadorPreenchimento {
	private Espolio espolio;

	ValidaDataTransitoPresente(Espolio espolio, byte severidade){
		super((byte) 3);
		this.espolio = espolio;
	}

	@Override
	public final RetornoValidacao validarImplementado() {
		if (!espolio.tipoJudicial.naoFormatado().equals(Logico.SIM)) return null;

		if(!espolio.getDtDecisaoJud().isVazio()){
			// This validator's message is set to "Data inválida" just before delegating.
			setMensagemValidacao("Data inválida");
			// The date is passed as an Informacao, with 9999 as the numeric argument.
			return CalculadoraVencimento.calcularVencimento((Informacao) espolio.getDtTransito(), Integer.parseInt("9999"));
		}
		return null;	
	}
}
