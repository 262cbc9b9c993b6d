/*
 * Walks the holder's alimony auxiliary table and fails on the first row whose amount is blank,
 * returning null when all rows carry a value.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import java.util.Iterator;

import serpro.ppgd.irpf.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class AlimonyValueMissingValidator extends ValidadorDefault {
    private RendAcmTitular rendimento;

    AlimonyValueMissingValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    public final RetornoValidacao validarImplementado() {
        for (Iterator iter = rendimento.getPensaoAlimenticiaQuadroAuxiliar().itens().iterator(); iter.hasNext(); ) {
            ItemQuadroPensaoAlimenticia quadro = (ItemQuadroPensaoAlimenticia) iter.next();
            // Only the amount is looked at, so a row with a value but no recipient passes this
            // check.
            if (quadro.getValor().isVazio())
                return new RetornoValidacao(Mensagens.getMessage("rendacm_valor_nao_informado"), getSeveridade());
        }
        return null;
    }
}
