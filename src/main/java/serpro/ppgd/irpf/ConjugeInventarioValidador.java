/*
 * Applies the inherited ValidadorPreenchimento check only when the contribuinte's conjuge flag
 * equals Logico.SIM; otherwise it returns null and the field passes.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.RetornoValidacao;

final class ConjugeInventarioValidador extends ValidadorPreenchimento {

    private DeclaracaoIRPF declaracao;

    ConjugeInventarioValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 2);
        declaracao = irpf;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        if (declaracao.getContribuinte().getConjuge().naoFormatado().equals(Logico.SIM)) {
            // Joint inventory or surviving spouse as co-owner makes the check an error instead of a warning
            if (declaracao.getEspolio().getInventarioConjunto().naoFormatado().equals(Logico.SIM) || declaracao.getEspolio().getConjugeMeeiro().naoFormatado().equals(Logico.SIM)) {
                // The severity is set again on every call, so the level always follows the current
                // espolio answers and not a previous run.
                setSeveridade((byte) 3);
            } else {
                setSeveridade((byte) 2);
            }
            // The parent check runs with the severity chosen just above.
            return super.validarImplementado();
        } else {
            return null;
        }
    }
}
