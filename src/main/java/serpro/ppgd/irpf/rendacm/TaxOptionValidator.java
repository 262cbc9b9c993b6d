/*
 * Flags an entry whose tax option is blank or whose validated field holds "V", using the message
 * and severity set on the base validator.
 */
package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.negocio.RetornoValidacao;

final class TaxOptionValidator extends ValidadorPreenchimento {
    private RendAcmTitular rendimento;

    TaxOptionValidator(RendAcmTitular rendAcm, byte severidadeValidacao, String informacao) {
        super((byte) 3, informacao);
        rendimento = rendAcm;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        // Either condition alone fails, so "V" in the attached field fails even when the tax
        // option is filled.
        if (rendimento.getOpcaoTributacao().isVazio() || getInformacao().naoFormatado().equals("V"))
            return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
        return null;
    }
}
