package serpro.ppgd.irpf;

import serpro.ppgd.negocio.validadoresBasicos.ValidadorNaoNulo;

/**
 * Preenchimento obrigatório: o campo vazio é uma falha com a mensagem dada (ou a padrão, que
 * nomeia o campo).
 */
public class ValidadorPreenchimento extends ValidadorNaoNulo {

	public ValidadorPreenchimento(byte severidade) {
		super(severidade);
	}

	public ValidadorPreenchimento(byte severidade, String mensagem) {
		super(severidade);
		// Replaces the default message, which names the field.
		setMensagemValidacao(mensagem);
	}
}
