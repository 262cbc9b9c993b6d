/*
 * Produces a severity-3 message when the contribuinte's conjuge flag is Logico.NAO and the
 * espolio's getMorteAmbosConjuges flag is Logico.SIM. The test is the same as in
 * ContribuinteConjugeMortoValidador, but the espolio message key is used.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class EspolioConjugeMortoValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    EspolioConjugeMortoValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // Any other combination, such as conjuge SIM with that flag SIM, passes with null.
        if (declaracao.getContribuinte().getConjuge().naoFormatado().equals(Logico.NAO) && declaracao.getEspolio().getMorteAmbosConjuges().naoFormatado().equals(Logico.SIM)) {
            return new RetornoValidacao(Mensagens.getMensagem("espolio_conjuge_morto_obrigatorio"), getSeveridade());
        } else {
            return null;
        }
    }
}
