/*
 * On each ObjetoInserido event, adds two validators to the new Dependente's CPF: a severity-3
 * CpfDependenteValidador, built with the dependents list and the new item, and a severity-2 check
 * against alimentando CPFs.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.dependentes.CpfDependenteValidador;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.negocio.Observador;

final class DependenteObservador extends Observador
{

    /**
     * Package-visible because DependenteCpfAlimentandoValidador reads it through this observer.
     */
    DeclaracaoIRPF declaracao;

    DependenteObservador(DeclaracaoIRPF irpf)
    {
        declaracao = irpf;
    }

    @Override
    public final void notifica(Object origem, String evento, Object complemento, Object objeto)
    {
        // Other event names are ignored.
        if(evento.equals("ObjetoInserido"))
        {
            ((Dependente)objeto).getCpfDependente().addValidador(new CpfDependenteValidador((byte)3, declaracao.getDependentes(), objeto));
            ((Dependente)objeto).getCpfDependente().addValidador(new DependenteCpfAlimentandoValidador(this, (byte)2));
        }
    }
}
