/*
 * Reports the same equal-CPF condition as EspolioCpfIguaisHerdeiroValidador, but from the
 * inventariante side. It names the spouse field as the clash and never checks herdeiros.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class EspolioCpfIguaisValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    EspolioCpfIguaisValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        if (declaracao.saoIguaisCpfsInventarianteConjuge()) {
            // Index 0 names this field and index 1 the clashing one, the same order the herdeiro
            // variant uses.
            String s[] = new String[2];
            s[0] = "CPF do Inventariante";
            s[1] = "campo indicativo \"CPF do C\u00f4njuge ou Companheiro(a)\"";
            return new RetornoValidacao(Mensagens.getMensagemComParametros("espolio_cpf_iguais", s), getSeveridade());
        } else {
            return null;
        }
    }
}
