/*
 * Holds the consolidated records for one declaration, keeping the declaration only through a weak
 * reference and passing it to each record handed to objetoInserido.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreaisme;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

public class ColecaoDadoConsolidadoReaisME
    extends Colecao<DadoConsolidadoReaisME>
{
    private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

    public ColecaoDadoConsolidadoReaisME(DeclaracaoIRPF pDec)
    {
        super();
        declaracaoRef = new WeakReference<DeclaracaoIRPF>(pDec);
    }

    public void objetoInserido(DadoConsolidadoReaisME pNovoDadoConsolidado)
    {
        // The declaration is read from the weak reference at insertion time, not at construction,
        // and the record uses it to attach its CPF check.
        pNovoDadoConsolidado.addValidador(
            declaracaoRef.get());
    }
}
