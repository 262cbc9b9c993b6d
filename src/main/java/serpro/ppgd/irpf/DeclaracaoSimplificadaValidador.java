/*
 * Rejects the simplificada declaration type when the AES type code is either TIPO_SEM_SIMPLIFICADA
 * code. Both values come from the IdentificadorDeclaracao given at construction and not from the
 * validated field.
 */
package serpro.ppgd.irpf;

import classes.Mensagens;
import classes.TipoDeclaracaoAES;

import serpro.ppgd.negocio.RetornoValidacao;

final class DeclaracaoSimplificadaValidador extends ValidadorPreenchimento {

    private IdentificadorDeclaracao identificador;

    DeclaracaoSimplificadaValidador(IdentificadorDeclaracao ids, byte severidade) {
        super((byte) 3);
        this.identificador = ids;
    }

    @Override
    public final RetornoValidacao validarImplementado() {
        String tipoAES = identificador.tipoDeclaracaoAES.naoFormatado();
        String tipo = identificador.tipoDeclaracao.naoFormatado();
        // Both parts must hold, so a matching AES code with another tipo, or SIMPLIFICADA with
        // another AES code, returns null. The inherited fill-in check is never called.
        if ((tipoAES.equals(TipoDeclaracaoAES.TIPO_SEM_SIMPLIFICADA_1.getCodigo()) || tipoAES.equals(TipoDeclaracaoAES.TIPO_SEM_SIMPLIFICADA_2.getCodigo())) && tipo.equals(IdentificadorDeclaracao.SIMPLIFICADA)) {
            return new RetornoValidacao(Mensagens.getMensagem("msg_declaracao_simplificada_invalida"), (byte) 3);
        }
        return null;
    }
}
