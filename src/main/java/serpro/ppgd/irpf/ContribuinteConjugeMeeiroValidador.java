/*
 * Produces a severity-3 message when the contribuinte's conjuge flag is Logico.NAO while the
 * espolio's conjuge meeiro flag is Logico.SIM; any other combination returns null.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ContribuinteConjugeMeeiroValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    ContribuinteConjugeMeeiroValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // EspolioConjugeMeeiroValidador tests the same pair with its own message key, so whichever
        // field carries each validator reports the conflict in its own words.
        if (declaracao.getContribuinte().getConjuge().naoFormatado().equals(Logico.NAO) && declaracao.getEspolio().getConjugeMeeiro().naoFormatado().equals(Logico.SIM)) {
            return new RetornoValidacao(Mensagens.getMensagem("contribuinte_conjuge_meeiro_obrigatorio"), getSeveridade());
        } else {
            return null;
        }
    }
}
