/*
 * Scans the holder's alimony auxiliary table and reports an error as soon as a row lacks a
 * recipient, whether the recipient is blank or holds "-1".
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class AlimonyRecipientMissingValidator extends ValidadorDefault {
    private RendAcmTitular rendimento;

    AlimonyRecipientMissingValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    public final RetornoValidacao validarImplementado() {
        ItemQuadroPensaoAlimenticia quadro;
        for (Iterator iter = rendimento.getPensaoAlimenticiaQuadroAuxiliar().itens().iterator(); iter.hasNext(); ) {
            quadro = (ItemQuadroPensaoAlimenticia) iter.next();
            // A "-1" recipient counts the same as a blank one, and the first such row ends the
            // scan with the error, so later rows are not checked.
            if (quadro.getAlimentando().isVazio() || quadro.getAlimentando().naoFormatado().equals("-1"))
                return new RetornoValidacao(Mensagens.getMessage("rendacm_alimentando_nao_informado"), getSeveridade());
        }
        // Null means every row has a recipient, which includes an empty table.
        return null;
    }
}
