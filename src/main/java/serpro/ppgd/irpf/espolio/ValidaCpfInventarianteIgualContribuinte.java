/*
 * Reports an error when the executor CPF equals the CPF in the declaration's identification.
 */
package serpro.ppgd.irpf.espolio;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ValidaCpfInventarianteIgualContribuinte extends ValidadorDefault {
	private Espolio espolio;

	ValidaCpfInventarianteIgualContribuinte(Espolio espolio, byte severidade) {
		super((byte) 3);
		this.espolio = espolio;
	}

	public final RetornoValidacao validarImplementado() {
		// The two CPFs are compared as unformatted text, so equal digits match whatever mask each
		// field shows. The error carries this validator's severity.
		if(espolio.getCpfInventariante().naoFormatado().equals(espolio.weakDec.get().getIdentificadorDeclaracao().getCpf().naoFormatado())){
			return new RetornoValidacao(Mensagens.
					getMessage("espolio_cpf_inventariante_igual_contribuinte"), getSeveridade());
		}
		return null;
	}

}
