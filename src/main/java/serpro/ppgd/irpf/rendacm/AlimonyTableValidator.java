/*
 * Requires the alimony auxiliary table to have at least one row whenever the holder's alimony
 * amount is filled in.
 */
package serpro.ppgd.irpf.rendacm;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class AlimonyTableValidator extends ValidadorDefault {
    private RendAcmTitular rendimento;

    AlimonyTableValidator(RendAcmTitular titular, byte severidadeValidacao) {
        super((byte) 3);
        rendimento = titular;
    }

    public final RetornoValidacao validarImplementado() {
        // An empty alimony field passes even if the table has rows, so only a filled amount with
        // an empty table fails.
        if (!rendimento.getPensaoAlimenticia().isVazio()) {
            if (rendimento.getPensaoAlimenticiaQuadroAuxiliar().itens().isEmpty())
                return new RetornoValidacao(Mensagens.getMessage("rendacm_pensao_alimenticia_sem_quadro"), getSeveridade());
        }
        return null;
    }
}
