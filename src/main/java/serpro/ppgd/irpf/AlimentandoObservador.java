/*
 * Reacts to list insertions by giving each newly inserted Alimentando's name a duplicate-name
 * validator that reads this observer's declaration.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.negocio.Observador;

final class AlimentandoObservador extends Observador
{

    /**
     * Package-visible because the validators created here read the declaration through this
     * observer.
     */
    DeclaracaoIRPF declaracao;

    AlimentandoObservador(DeclaracaoIRPF irpf)
    {
        declaracao = irpf;
    }

    @Override
    public final void notifica(Object origem, String evento, Object complemento, Object objeto)
    {
        if(evento.equals("ObjetoInserido"))
            ((Alimentando)objeto).getNome().addValidador(new AlimentandoNomeDuplicadoValidador(this, (byte)3));
    }
}
