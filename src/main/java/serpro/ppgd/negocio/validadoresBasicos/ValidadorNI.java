package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.Validador;

/**
 * O campo, quando preenchido, deve ser um CPF ou CNPJ válido. A mensagem dada com
 * setMensagemValidacao substitui a padrão.
 */
public class ValidadorNI extends ValidadorDefault {

	public ValidadorNI(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// An empty field passes here. Requiring a value is ValidadorNaoNulo's job.
		if (getInformacao().isVazio()) {
			return null;
		}
		return comSeveridade(Validador.validarNI(getInformacao().naoFormatado()));
	}

	/** O retorno de uma falha com a mensagem e a severidade deste validador. */
	RetornoValidacao comSeveridade(RetornoValidacao falha) {
		if (falha == null) {
			return null;
		}
		String mensagem = getMensagemValidacao() != null ? getMensagemValidacao() : falha.getMensagemValidacao();
		return new RetornoValidacao(mensagem, getSeveridade());
	}
}
