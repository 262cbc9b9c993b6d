/*
 * Checks an item's CPF against the declaration and fails with severity 3 and the "cpf_nao_existe"
 * message when it matches neither a dependent nor the declarant.
 */
package serpro.ppgd.irpf.ganhosdecapital.bensmoveis;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class CpfDeclaranteValidador extends ValidadorDefault {
	private ItemDadosBemMovel item;

	CpfDeclaranteValidador(ItemDadosBemMovel aItem, byte aSeveridade) {
		super((byte) 3);
		this.item = aItem;
	}

	/**
	 * realiza a real validação do conteúdo
	 */
	public final RetornoValidacao validarImplementado() {
		// declaracaoRef is set by addValidador in the same call that attaches this validator.
		DeclaracaoIRPF declaracao = item.declaracaoRef.get();
	    // Both comparisons use the unformatted CPF, so masks do not affect matching.
	    if(!declaracao.getDependentes().isExisteCpf(item.getCpf().naoFormatado()) 
	    		&& !item.getCpf().naoFormatado().equals(declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado()))
	        return new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"), (byte) 3);
	    
	    // No message means the CPF belongs to a dependent or to the declarant.
	    return null;
	}
}
