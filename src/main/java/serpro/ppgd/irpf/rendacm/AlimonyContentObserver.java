/*
 * Copies each new value reported for the observed field into the holder's alimony field, so the
 * two stay in step on every change.
 */
package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.negocio.Observador;

final class AlimonyContentObserver extends Observador {
    private RendAcmTitular rendimento;

    AlimonyContentObserver(RendAcmTitular titular) {
        rendimento = titular;
    }

    @Override
    public final void notifica(Object obj, String identificadorCampo, Object valorAntigo, Object novoValor) {
        // The new value is cast to String, so the observed field must report string values.
        rendimento.getPensaoAlimenticia().setConteudo((String) novoValor);
    }
}
