/*
 * For each Herdeiro inserted into the observed list, adds a severity-3 NiHerdeiroValidador to its
 * NI field and gives it the declaration's herdeiros collection and the new item.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.irpf.herdeiros.NiHerdeiroValidador;
import serpro.ppgd.negocio.Observador;

final class HerdeiroObservador extends Observador {

    private DeclaracaoIRPF declaracao;

    HerdeiroObservador(DeclaracaoIRPF irpf) {
        declaracao = irpf;
    }

    @Override
    public final void notifica(Object origem, String evento, Object complemento, Object objeto) {
        // Any event other than ObjetoInserido is ignored, and the cast assumes the inserted object
        // is a Herdeiro.
        if (evento.equals("ObjetoInserido")) {
            ((Herdeiro) objeto).getNiHerdeiro().addValidador(new NiHerdeiroValidador((byte) 3, declaracao.getHerdeiros(), objeto));
        }
    }
}
