/*
 * Refreshes its edit panel through atualiza whenever a watched value moves from a non-null old
 * value to a different one; changes that start from null are skipped.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Observador;

final class PensaoMolestiaGraveObservador extends Observador
{
    PensaoMolestiaGraveObservador(PainelEdicaoItemPensaoMolestiaGrave painel)
    {
        this.painel = painel;
    }

    @Override
    public final void notifica(Object objetoModificado, String quemMudou, Object antigo, Object novo)
    {
        if ((antigo != null) && (!antigo.equals(novo)))
            painel.atualiza();
    }

    private PainelEdicaoItemPensaoMolestiaGrave painel;
}
