/*
 * Reports an equal-CPF conflict from the spouse CPF side whenever
 * declaracao.saoIguaisCpfsInventarianteConjuge() holds. The two parameters of espolio_cpf_iguais
 * name this field and the fields it clashes with.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class EspolioCpfIguaisHerdeiroValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    EspolioCpfIguaisHerdeiroValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        if (declaracao.saoIguaisCpfsInventarianteConjuge()) {
            String s[] = new String[2];
            s[0] = "CPF do C\u00f4njuge ou Companheiro(a)";
            // If that spouse CPF also appears among the herdeiros (isExisteNi), the second
            // parameter names both the inventariante and the herdeiro fields; otherwise it names
            // only the inventariante field.
            if (declaracao.getHerdeiros().isExisteNi(declaracao.getContribuinte().getCpfConjuge().naoFormatado())) {
                s[1] = "campo indicativo \"CPF do Inventariante\" e do campo indicativo \"CPF do Herdeiro\"";
            } else {
                s[1] = "campo indicativo \"CPF do Inventariante\"";
            }
            // EspolioCpfIguaisValidador uses the same message key; only the parameters differ.
            return new RetornoValidacao(Mensagens.getMensagemComParametros("espolio_cpf_iguais", s), getSeveridade());
        } else {
            return null;
        }
    }
}
