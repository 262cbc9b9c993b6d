/*
 * Flags the field it validates when the declaration's alimentando list reports its naoFormatado()
 * value as a duplicate name. AlimentandoObservador attaches one instance to each inserted
 * Alimentando's name and shares its declaration with it.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class AlimentandoNomeDuplicadoValidador extends ValidadorDefault
{

    private AlimentandoObservador observador;

    AlimentandoNomeDuplicadoValidador(AlimentandoObservador alimentandoObservador, byte severidade)
    {
        super((byte)3);
        observador = alimentandoObservador;
    }

    public final RetornoValidacao validarImplementado()
    {
        // A null result means the value passes; a failure always carries severity 3.
        if(observador.declaracao.getAlimentandos().isNomeDuplicado(getInformacao().naoFormatado()))
            return new RetornoValidacao(Mensagens.getMensagem("alimentando_nome_duplicado"), (byte)3);
        else
            return null;
    }
}
