package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.Validador;

/**
 * O campo, quando preenchido, deve ser um CNPJ válido. A mensagem dada com
 * setMensagemValidacao substitui a padrão.
 */
public class ValidadorCNPJ extends ValidadorNI {

	public ValidadorCNPJ(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// An empty field passes. Add ValidadorNaoNulo to make the field required.
		if (getInformacao().isVazio()) {
			return null;
		}
		// Unlike validarNI, validarCNPJ strips nothing, so only 14 bare digits pass.
		return comSeveridade(Validador.validarCNPJ(getInformacao().naoFormatado()));
	}
}
