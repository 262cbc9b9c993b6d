/*
 * Fails when the payer NI on the holder's entry equals the declarant's own CPF taken from the
 * declaration identification.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class FontePagadoraNiDeclarantValidator extends ValidadorPreenchimento {
    private RendAcmTitular rendimento;

    FontePagadoraNiDeclarantValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        // Both values are compared as unformatted strings with equals, and the declaration is
        // reached through the holder's weak reference.
        if (rendimento.getNiFontePagadora().naoFormatado().equals(rendimento.weakDec.get().getIdentificadorDeclaracao().getCpf().naoFormatado()))
            return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_declarante"), getSeveridade());
        return null;
    }
}
