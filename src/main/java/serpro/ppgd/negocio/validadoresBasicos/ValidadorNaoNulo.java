/*
 * Fails an empty field with this validator's severity. A message set on the validator takes
 * precedence; otherwise it uses msg_validador_nao_nulo with the field name, or that key itself
 * when the table lacks it.
 */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * O campo deve estar preenchido.
 */
public class ValidadorNaoNulo extends ValidadorDefault {

	public ValidadorNaoNulo(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		if (!getInformacao().isVazio()) {
			return null;
		}
		String mensagem = getMensagemValidacao() != null ? getMensagemValidacao()
				: TabelaMensagens.msgOuChave("msg_validador_nao_nulo", getInformacao().getNomeCampo());
		return new RetornoValidacao(mensagem, getSeveridade());
	}
}
