/*
 * Checks that the digits in a field's content, read as one number, do not exceed a fixed limit.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * O número do campo, quando informado, não pode passar do limite.
 */
public class ValidadorLimite extends ValidadorDefault {

	private final int limite;

	public ValidadorLimite(byte severidade, int limite) {
		super(severidade);
		this.limite = limite;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// Non-digits are dropped first, so "1.500" reads as 1500 and fails when limite is 1000.
		// Empty content passes.
		String digitos = getInformacao().naoFormatado().replaceAll("\\D", "");
		if (digitos.isEmpty() || Long.parseLong(digitos) <= limite) {
			return null;
		}
		return new RetornoValidacao(TabelaMensagens.msgOuChave("campo_invalido", getInformacao().getNomeCampo()),
				getSeveridade());
	}
}
