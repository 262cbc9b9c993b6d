/*
 * Calls atualiza on its edit panel when a watched value changes from a non-null old value to a
 * different one; changes that start from null are ignored.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Observador;

final class OutrosRendimentosObservador extends Observador
{
    OutrosRendimentosObservador(PainelEdicaoItemOutrosRendimentos painel)
    {
        this.painel = painel;
    }

    @Override
    public final void notifica(Object objetoModificado, String quemMudou, Object antigo, Object novo)
    {
        if ((antigo != null) && (!antigo.equals(novo)))
            painel.atualiza();
    }

    private PainelEdicaoItemOutrosRendimentos painel;
}
