/*
 * Requires entries in the holder's collection to share the tax option held in this validator's
 * field. Entries with a blank payer NI, a blank option or the option "V" are left out on both
 * sides. For a dependent's entry, only entries of the same dependent CPF are compared. The first
 * differing option found fails.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import java.util.List;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class TaxOptionSourceMismatchValidator extends ValidadorDefault {
    private RendAcmTitular rendimento;

    TaxOptionSourceMismatchValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    public final RetornoValidacao validarImplementado() {
        // The message is stored on the validator first, so the result built later can read it back
        // through getMensagemValidacao.
        setMensagemValidacao(Mensagens.getMessage("rendacm_opcao_tributacao_diferente_fontes_diferentes"));
        String ni1 = rendimento.getNiFontePagadora().naoFormatado();
        String opt1 = getInformacao().naoFormatado();
        // This entry is exempt when its payer NI or option is blank or its option is "V", so an
        // option of "V" returns null before any other entry is read.
        if (ni1 == null || ni1.trim().isEmpty() || opt1 == null || opt1.trim()
                        .isEmpty() || opt1.equals("V")) return null;
        // The collection comes from a weak reference and every item is cast to RendAcmTitular, so
        // it must hold only such entries.
        Colecao col = (Colecao) rendimento.weakColecao.get();
        for (ObjetoNegocio negocio : (List<ObjetoNegocio>) col.itens()) {
            RendAcmTitular recebedor = (RendAcmTitular) negocio;
            String ni2 = recebedor.getNiFontePagadora().naoFormatado();
            String opt2 = recebedor.getOpcaoTributacao().naoFormatado();
            if (ni2 == null || ni2.trim().isEmpty() || opt2 == null || opt2.trim()
                            .isEmpty() || opt2.equals("V")) continue;
            // For dependents, only entries of the same dependent are compared
            boolean same = true;
            // When this entry is a dependent's, each collection item is cast to RendAcmDependente
            // as well, so the collection must hold only dependents' entries.
            if (rendimento instanceof RendAcmDependente) {
                RendAcmDependente dep1 = (RendAcmDependente) rendimento;
                RendAcmDependente dep2 = (RendAcmDependente) recebedor;
                same = dep1.getCpfDependente().naoFormatado().equals(dep2.getCpfDependente().naoFormatado());
            }
            // Only the options are compared, not the payer NIs. For example, this entry with "A"
            // and another qualifying entry with "E" fail here even when their payers differ.
            if (same && !opt1.equals(opt2))
                return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
        }
        // Null when no qualifying entry holds a different option, including when the collection is
        // empty.
        return null;
    }
}
