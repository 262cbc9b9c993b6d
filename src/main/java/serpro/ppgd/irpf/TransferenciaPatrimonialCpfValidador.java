/*
 * Rejects a CPF on a patrimonial-transfer item that equals the item's beneficiary CPF, reusing the
 * illness-pension message key.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class TransferenciaPatrimonialCpfValidador extends ValidadorDefault{
	private ItemQuadroTransferenciaPatrimonial patrimonial;
	
	/**
	 * The severidade argument is ignored; severity is always 3.
	 */
	TransferenciaPatrimonialCpfValidador(ItemQuadroTransferenciaPatrimonial patrimonial, byte severidade){
		super((byte) 3);
		this.patrimonial = patrimonial;
	} 
	
	public final RetornoValidacao validarImplementado(){
		// The formatted texts are compared, so a match produces the error at the fixed severity.
		if (this.patrimonial.getCpfBeneficiario().formatado().equals(getInformacao().formatado())) {
			return new RetornoValidacao(Mensagens.getMessage("rendisentos_pensao_cpf_beneficiario_igual_fonte_pagadora"), getSeveridade());
		}
		return null; 
	}
}
