/*
 * Checks that a consolidated record's CPF matches either a dependent's CPF or the declarant's CPF,
 * comparing naoFormatado() values, and reports the "cpf_nao_existe" message at level 3 when it
 * matches neither. It reads the declaration through the record's declaracaoRef, so the record's
 * addValidador must have set that reference first.
 */
package serpro.ppgd.irpf.moedaestrangeira.rendreaisme;

import classes.Mensagens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class CpfValidator
    extends ValidadorDefault
{
    private DadoConsolidadoReaisME dadoConsolidado;

    CpfValidator(DadoConsolidadoReaisME pDadoConsolidado, byte pNivel)
    {
        super((byte) 3);
        dadoConsolidado = pDadoConsolidado;
    }

    // The CPF must belong to a dependent or to the declarant.
    public final RetornoValidacao validarImplementado()
    {
        DeclaracaoIRPF dec =
            dadoConsolidado.declaracaoRef.get();
        if (!(dec.getDependentes().isExisteCpf(
                dadoConsolidado.getCpf().naoFormatado()))
            && !(dadoConsolidado.getCpf().naoFormatado().equals(
                dec.getIdentificadorDeclaracao().getCpf().naoFormatado())))
        {
            return new RetornoValidacao(Mensagens.getMessage("cpf_nao_existe"),
                (byte) 3);
        }
        else
        {
            // A CPF found among the dependents or equal to the declarant's passes with no result.
            return null;
        }
    }
}
