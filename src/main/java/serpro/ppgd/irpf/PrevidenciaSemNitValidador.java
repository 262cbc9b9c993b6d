/*
 * Flags at severity 3 a titular with an empty NIT/PIS/PASEP whose rendPFTitular total previdência
 * is above zero. It replaces ValidadorNaoNulo's own check, so the validated field is not read.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class PrevidenciaSemNitValidador extends ValidadorNaoNulo {

    private DeclaracaoIRPF declaracao;

    PrevidenciaSemNitValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        // Example: with the NIT empty, a total of "0,00" passes and "10,00" fails. The threshold
        // is given as a comma-decimal string.
        if (declaracao.getRendPFTitular().getNITPISPASEP().isVazio() && declaracao.getRendPFTitular().getTotalPrevidencia().comparacao(">", "0,00")) {
            return new RetornoValidacao(Mensagens.getMensagem("contribuinte_previdencia_pf_sem_nit_pis_pasep"), getSeveridade());
        } else {
            return null;
        }
    }
}
