/*
 * When a RendPJTitular is inserted, adds a ContribuicaoPrevOficialValidador to its contribuição
 * previdenciária oficial field. The validator is built from the declaration's CPF, the new item
 * and the rendIsentos pensão quadro auxiliar value.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.rendpj.ContribuicaoPrevOficialValidador;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Observador;

final class RendPJTitularObservador extends Observador {

    private DeclaracaoIRPF declaracao;

    RendPJTitularObservador(DeclaracaoIRPF irpf) {
        declaracao = irpf;
    }

    @Override
    public final void notifica(Object origem, String evento, Object complemento, Object objeto) {
        if (evento.equals("ObjetoInserido")) {
            RendPJTitular rendPJTitular = (RendPJTitular) objeto;
            // The CPF passed to the validator is the naoFormatado() string current when the item
            // is inserted.
            String cpfDeclaracao = declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado();
            rendPJTitular.getContribuicaoPrevOficial().addValidador(new ContribuicaoPrevOficialValidador(cpfDeclaracao, rendPJTitular, declaracao.getRendIsentos().getPensaoQuadroAuxiliar()));
        }
    }
}
