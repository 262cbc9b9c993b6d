/*
 * Rejects a filled-in field when the spouse CPF also appears on a dependent whose code is "11",
 * the reverse of the code test in ConjugeCpfDependenteValidador. An empty field, an empty spouse
 * CPF or no such dependent returns null.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class ConjugeValorPreenchidoValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    ConjugeValorPreenchidoValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 2);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // The dependent scan runs only for a non-empty value, so clearing the field clears the
        // message.
        if (!getInformacao().isVazio()) {
            if (!declaracao.getConjuge().getCpfConjuge().isVazio()) {
                for (Iterator i = declaracao.getDependentes().itens().iterator(); i.hasNext();) {
                    ObjetoNegocio obj = (ObjetoNegocio) i.next();
                    Dependente dependente = (Dependente) obj;
                    if (declaracao.getConjuge().getCpfConjuge().naoFormatado().equals(dependente.getCpfDependente().naoFormatado())) {
                        // Example: a dependent with the spouse's CPF and code "11" yields the
                        // message at severity 2 whatever this field holds; with code "21" that
                        // dependent is skipped and the loop continues.
                        if (dependente.getCodigo().naoFormatado().equals("11")) {
                            return new RetornoValidacao(Mensagens.getMensagem("conjuge_valor_preenchido"), getSeveridade());
                        }
                    }
                }

            }
            return null;
        } else {
            return null;
        }
    }
}
