/*
 * Warns when a dependent's CPF equals any alimentando's CPF in the same declaration and puts
 * ConstantesGlobais.ANO_BASE into the message. DependenteObservador attaches it to each inserted
 * dependent's CPF and lends it the declaration.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class DependenteCpfAlimentandoValidador extends ValidadorDefault
{

    private DependenteObservador observador;

    DependenteCpfAlimentandoValidador(DependenteObservador dependenteObservador, byte severidade)
    {
        super((byte)2);
        observador = dependenteObservador;
    }

    public final RetornoValidacao validarImplementado()
    {
        Alimentando alimentando;
        // The loop stops at the first matching alimentando; an empty list or no match returns
        // null.
        for(Iterator i = observador.declaracao.getAlimentandos().itens().iterator(); i.hasNext();)
        {
            alimentando = (Alimentando)i.next();
            // The cast requires this validator to sit on a CPF field, and both sides are compared
            // as naoFormatado() strings.
            String cpf = ((CPF)getInformacao()).naoFormatado();
            if(cpf.equals(alimentando.getCpf().naoFormatado()))
            {
                String pars[] = {
                    ConstantesGlobais.ANO_BASE
                };
                return new RetornoValidacao(Mensagens.getMensagemComParametros("dependente_cpf_igual_alimentando", pars), getSeveridade());
            }
        }

        return null;
    }
}
