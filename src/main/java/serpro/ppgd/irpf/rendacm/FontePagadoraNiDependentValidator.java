/*
 * Fails when the payer NI on a dependent's entry equals that dependent's own CPF.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class FontePagadoraNiDependentValidator extends ValidadorPreenchimento {
    private RendAcmDependente rendimento;

    FontePagadoraNiDependentValidator(RendAcmDependente dep, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = dep;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        // A blank payer NI is ruled out first, so an entry with no payer is never flagged even
        // when the dependent CPF is blank too.
        if (!rendimento.getNiFontePagadora().isVazio() && rendimento.getNiFontePagadora().naoFormatado().equals(rendimento.cpfDependente.naoFormatado()))
            return new RetornoValidacao(Mensagens.getMessage("ni_fonte_pagadora_igual_dependente"), getSeveridade());
        return null;
    }
}
