/*
 * Warns at severity 2 when the contribuinte's natureza de ocupação code is "81" but the espolio
 * reports isVazio(); any other code, or a filled espolio, passes with null.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

final class NaturezaEspolioValidador extends ValidadorDefault {

    private DeclaracaoIRPF declaracao;

    NaturezaEspolioValidador(DeclaracaoIRPF irpf, byte severidade) {
        super((byte) 2);
        declaracao = irpf;
    }

    public final RetornoValidacao validarImplementado() {
        // The code is matched on the naoFormatado() string, so it must be exactly "81".
        if (declaracao.getContribuinte().getNaturezaOcupacao().naoFormatado().equals("81") && declaracao.getEspolio().isVazio()) {
            return new RetornoValidacao(Mensagens.getMensagem("natureza_espolio_sem_ficha_espolio"), getSeveridade());
        } else {
            return null;
        }
    }
}
