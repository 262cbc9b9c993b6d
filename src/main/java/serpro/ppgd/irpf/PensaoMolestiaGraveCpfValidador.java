/*
 * Rejects a paying-source CPF that matches the beneficiary CPF of the same illness-pension item.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class PensaoMolestiaGraveCpfValidador extends ValidadorDefault{
	private ItemQuadroPensaoMolestiaGrave pensao;
	
	/**
	 * The severidade argument is ignored; the severity is always 3.
	 */
	PensaoMolestiaGraveCpfValidador(ItemQuadroPensaoMolestiaGrave pensao, byte severidade){
		super((byte) 3);
		this.pensao = pensao;
	} 
	
	public final RetornoValidacao validarImplementado(){
		// Both sides are compared in formatted form, so they match when their formatted text is
		// equal.
		if (this.pensao.getCpfBeneficiario().formatado().equals(getInformacao().formatado())) {
			return new RetornoValidacao(Mensagens.getMessage("rendisentos_pensao_cpf_beneficiario_igual_fonte_pagadora"), getSeveridade());
		}
		return null; 
	}
}
