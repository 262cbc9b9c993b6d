/*
 * Checks the payer name on the holder's entry and grades a missing name by whether the payer NI
 * passes Validador.validarNI.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.Validador;

final class FontePagadoraNameValidator extends ValidadorPreenchimento {
    private RendAcmTitular rendimento;

    FontePagadoraNameValidator(RendAcmTitular rendAcm, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = rendAcm;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        if (rendimento.getNomeFontePagadora().isVazio()) {
            RetornoValidacao retorno;
            // With no name, a non-null result from validarNI gives the severity 3 error, and the
            // result object itself is not used further.
            if ((retorno = Validador.validarNI(rendimento.getNiFontePagadora()
                            .naoFormatado())) != null) {
                setSeveridade((byte) 3);
                return new RetornoValidacao(Mensagens
                                .getMessage("rendacm_nome_ausente_ni_invalido"), (byte) 3);
            }
            // A missing name with an NI that passes gives severity 2 instead of 3, and
            // setSeveridade keeps the stored level equal to the returned one.
            setSeveridade((byte) 2);
            return new RetornoValidacao(Mensagens
                            .getMessage("rendacm_nome_ausente"), (byte) 2);
        }
        return null;
    }
}
