/*
 * Checks that each recipient named in the holder's alimony auxiliary table is among the
 * declaration's registered alimony recipients, matched by name.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class AlimonyRecipientNotExistValidator extends ValidadorDefault {
    private RendAcmTitular rendimento;

    AlimonyRecipientNotExistValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    public final RetornoValidacao validarImplementado() {
        // The declaration is reached through the holder's weak reference, so it must still be
        // reachable when validation runs.
        Alimentandos alimentandos = rendimento.weakDec.get().getAlimentandos();
        ItemQuadroPensaoAlimenticia quadro;
        for (Iterator iter = rendimento.getPensaoAlimenticiaQuadroAuxiliar().itens().iterator(); iter.hasNext(); ) {
            // Blank or "-1" recipients are skipped here, leaving them to the missing-recipient
            // check, so only a filled name absent from the list fails.
            if ((quadro = (ItemQuadroPensaoAlimenticia) iter.next()).getAlimentando().isVazio() || quadro.getAlimentando()
                            .naoFormatado().equals("-1"))
                continue;
            else if (!alimentandos.isExisteNome(quadro.getAlimentando().naoFormatado()))
                return new RetornoValidacao(Mensagens.getMessage("rendacm_alimentando_nao_existe"), getSeveridade());
        }
        // Null when every filled recipient is found, also when the table is empty.
        return null;
    }
}
