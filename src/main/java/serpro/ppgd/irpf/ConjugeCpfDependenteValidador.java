/*
 * Checks that when the spouse CPF is filled in, any dependent with that same CPF uses code "11".
 * The first matching dependent with another code produces the message at this validator's
 * severity; otherwise the check passes with null.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ConjugeCpfDependenteValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    ConjugeCpfDependenteValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 3);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // An empty spouse CPF skips the dependent scan entirely.
        if (!declaracao.getConjuge().getCpfConjuge().isVazio()) {
            for (Iterator i = declaracao.getDependentes().itens().iterator(); i.hasNext();) {
                ObjetoNegocio obj = (ObjetoNegocio) i.next();
                Dependente dependente = (Dependente) obj;
                // Compares the naoFormatado() strings. For example, a matching dependent with code
                // "21" returns the message at once, while one with code "11" lets the scan
                // continue.
                if (declaracao.getConjuge().getCpfConjuge().naoFormatado().equals(dependente.getCpfDependente().naoFormatado())) {
                    if (!dependente.getCodigo().naoFormatado().equals("11")) {
                        return new RetornoValidacao(Mensagens.getMensagem("conjuge_cpf_dependente_cod_incorreto"), getSeveridade());
                    }
                }
            }

        }
        return null;
    }
}
