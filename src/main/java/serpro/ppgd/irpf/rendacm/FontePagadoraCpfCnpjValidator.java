/*
 * Reports an error when the field this validator is attached to is blank, using the message for a
 * blank payer CPF/CNPJ.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class FontePagadoraCpfCnpjValidator extends ValidadorPreenchimento {
    @Override
    public final RetornoValidacao validarImplementado() {
        if (getInformacao().isVazio()) {
            // Severity is set to 3 before the result is built, so the returned level is 3 even if
            // it was changed earlier.
            setSeveridade((byte) 3);
            return new RetornoValidacao(
                            Mensagens.getMessage("rendacm_cpf_cnpj_fonte_pagadora_branco"),
                            getSeveridade());
        }
        return null;
    }

    FontePagadoraCpfCnpjValidator(RendAcmTitular rendAcm, byte severidadeValidacao) {
        super((byte) 3);
    }
}
