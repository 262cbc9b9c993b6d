/*
 * Attaches an EcaValorValidador bound to the declaration to the valor field of each
 * EstatutoCriancaAdolescente inserted into the observed list.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.eca.EcaValorValidador;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.negocio.Observador;

final class EstatutoObservador extends Observador {

    private DeclaracaoIRPF declaracao;

    EstatutoObservador(DeclaracaoIRPF irpf) {
        declaracao = irpf;
    }

    @Override
    public final void notifica(Object origem, String evento, Object complemento, Object objeto) {
        // Other event names are ignored, and the cast assumes the inserted object is an
        // EstatutoCriancaAdolescente.
        if (evento.equals("ObjetoInserido")) {
            ((EstatutoCriancaAdolescente) objeto).getValor().addValidador(new EcaValorValidador(declaracao));
        }
    }
}
