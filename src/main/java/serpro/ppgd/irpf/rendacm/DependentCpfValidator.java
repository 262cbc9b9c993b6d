/*
 * Fails when the CPF on a dependent's entry matches none of the dependents registered in the
 * declaration.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class DependentCpfValidator extends ValidadorDefault {
    private RendAcmDependente rendimento;

    DependentCpfValidator(RendAcmDependente dep, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = dep;
    }

    public final RetornoValidacao validarImplementado() {
        DeclaracaoIRPF irpf = rendimento.weakDec.get();
        // The declaration comes through the entry's weak reference, and its dependents list is
        // searched with the unformatted CPF string.
        if (!irpf.getDependentes().isExisteCpf(rendimento.getCpfDependente().naoFormatado()))
            return new RetornoValidacao(Mensagens.getMessage("rendacm_dep_cpf_nao_existe"), getSeveridade());
        return null;
    }
}
