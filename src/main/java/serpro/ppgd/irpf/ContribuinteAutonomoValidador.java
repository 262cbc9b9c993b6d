/*
 * Flags a declaration where the titular's NIT/PIS/PASEP is empty, the contribuinte's natureza de
 * ocupação code is "11" and rendPFTitular's contasAno reports existeLancamento(); all three
 * conditions must hold.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

final class ContribuinteAutonomoValidador extends ValidadorNaoNulo {

    private DeclaracaoIRPF declaracao;

    ContribuinteAutonomoValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        // This replaces ValidadorNaoNulo's own check, so the validated field's value is never
        // read. Both the getters and the contribuinte and rendPFTitular fields must be populated.
        if (declaracao.getRendPFTitular().getNITPISPASEP().isVazio() && declaracao.contribuinte.getNaturezaOcupacao().naoFormatado().equals("11") && declaracao.rendPFTitular.getContasAno().existeLancamento()) {
            return new RetornoValidacao(Mensagens.getMensagem("contribuinte_autonomo"), getSeveridade());
        } else {
            return null;
        }
    }
}
