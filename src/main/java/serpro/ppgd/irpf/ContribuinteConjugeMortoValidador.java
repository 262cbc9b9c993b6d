/*
 * Produces a severity-3 message when the contribuinte's conjuge flag is Logico.NAO but the
 * espolio's getMorteAmbosConjuges flag is Logico.SIM.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ContribuinteConjugeMortoValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    ContribuinteConjugeMortoValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // The condition is the same as in EspolioConjugeMortoValidador and only the message key
        // differs, so each field carrying one of them reports the conflict with its own text.
        if (declaracao.getContribuinte().getConjuge().naoFormatado().equals(Logico.NAO) && declaracao.getEspolio().getMorteAmbosConjuges().naoFormatado().equals(Logico.SIM)) {
            return new RetornoValidacao(Mensagens.getMensagem("contribuinte_conjuge_morto_obrigatorio"), getSeveridade());
        } else {
            return null;
        }
    }
}
