/*
 * Validator attached to a DadoME's CPF. It reports cpf_nao_existe when that CPF matches neither a
 * dependent of the declaration nor the declarant's own CPF.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendme;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ValidadorCpfExistente extends ValidadorDefault {

	private DadoME dadoME;

	ValidadorCpfExistente(DadoME dadoME, byte criticidade) {
		super((byte) 3);
		this.dadoME = dadoME;
	}

	public final RetornoValidacao validarImplementado() {
		
		DeclaracaoIRPF declaracaoIRPF = this.dadoME.declaracaoRef.get(); 
		
		// Both comparisons use the unformatted CPF. A match on either side skips the message, and
		// the method returns null.
		if (!declaracaoIRPF.getDependentes().isExisteCpf (this.dadoME.getCpf().naoFormatado())
		&& !this.dadoME.getCpf().naoFormatado().equals(declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
			return new RetornoValidacao (Mensagens.getMessage ("cpf_nao_existe"), (byte) 3);
		}

		return null;
	}
}
