/*
 * Holds the income items of one declaration, keeping it through a weak reference and building each
 * new item with the declaration read from that reference when instanciaNovoObjeto runs.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreaisme;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoRendReaisME
    extends Colecao<ItemDadosRendReaisME>
{
    private WeakReference<DeclaracaoIRPF> weakDec;

    public ColecaoRendReaisME(DeclaracaoIRPF pDec)
    {
        super();
        weakDec = new WeakReference<DeclaracaoIRPF>(pDec);
    }

    public ItemDadosRendReaisME instanciaNovoObjeto()
    {
        return new ItemDadosRendReaisME(weakDec.get());
    }
}
