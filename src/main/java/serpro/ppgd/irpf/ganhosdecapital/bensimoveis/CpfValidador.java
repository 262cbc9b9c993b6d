/*
 * Validates a property entry's CPF against the declaration: it passes only when the CPF belongs to
 * a dependent or to the declarant.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensimoveis;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class CpfValidador extends ValidadorDefault {

	private ItemDadosBemImovel obj;

	CpfValidador(final ItemDadosBemImovel obj, byte tipo) {
		super((byte) 3);
		this.obj = obj;
	}

	public final RetornoValidacao validarImplementado() {
		DeclaracaoIRPF declaracao = this.obj.declaracaoRef.get();
		// Compares unformatted values on both sides; declaracaoRef must already have been set by
		// addValidador.
		boolean cpfCadastrado = (declaracao.getDependentes().isExisteCpf(obj.getCpf().naoFormatado()) || obj.getCpf().naoFormatado().equals(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado()));
		
		// A null result means the CPF passed.
		RetornoValidacao retorno = null;
		if (!cpfCadastrado) {
			retorno = new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"), (byte) 3);
		}

		return retorno;
	}
	
}
