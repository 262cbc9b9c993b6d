/*
 * Collection of ItemDadosRendReais that keeps only a weak reference to its declaration and passes
 * that declaration to each new item it instantiates.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreais;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoRendReais extends Colecao<ItemDadosRendReais> {
    
    private WeakReference<DeclaracaoIRPF> weakDec;
    
    public ColecaoRendReais(DeclaracaoIRPF dec) {
        super();
        weakDec = new WeakReference<DeclaracaoIRPF>(dec);
    }

    @Override
    public ItemDadosRendReais instanciaNovoObjeto() {
        // If the declaration has already been collected, get() yields null and the item is built
        // with a null declaration.
        return new ItemDadosRendReais(weakDec.get());
    }
}
