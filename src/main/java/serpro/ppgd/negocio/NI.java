/*
 * Strips every non-digit on entry, so a masked 123.456.789-01 is stored as 12345678901, re-masks
 * by length for display, and validates only when not empty.
 */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.Validador;

/**
 * Número de identificação: um CPF (11 dígitos) ou um CNPJ (14 dígitos). Guarda só os dígitos.
 */
public class NI extends Alfa {

	public NI() {
	}

	public NI(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normaliza(String s) {
		return s.replaceAll("\\D", "");
	}

	@Override
	public String formatado() {
		if (conteudo.length() == 11) {
			return conteudo.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
		}
		if (conteudo.length() == 14) {
			return conteudo.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
		}
		// Lengths other than 11 or 14, such as a partial entry, are shown unmasked.
		return conteudo;
	}

	@Override
	protected RetornoValidacao validarConteudo() {
		return isVazio() ? null : Validador.validarNI(conteudo);
	}
}
