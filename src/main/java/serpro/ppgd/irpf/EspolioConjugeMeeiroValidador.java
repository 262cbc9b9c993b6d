/*
 * Produces a severity-3 message when the espolio's conjuge meeiro flag is Logico.SIM but the
 * contribuinte's conjuge flag is Logico.NAO. It mirrors ContribuinteConjugeMeeiroValidador with
 * the operands in reverse order and has its own message key.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class EspolioConjugeMeeiroValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    EspolioConjugeMeeiroValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // Because && short-circuits, the contribuinte flag is read only when the espolio flag is
        // SIM.
        if (declaracao.getEspolio().getConjugeMeeiro().naoFormatado().equals(Logico.SIM) && declaracao.getContribuinte().getConjuge().naoFormatado().equals(Logico.NAO)) {
            return new RetornoValidacao(Mensagens.getMensagem("espolio_conjuge_meeiro_obrigatorio"), getSeveridade());
        } else {
            return null;
        }
    }
}
