/*
 * A postal-code field that keeps only digits and shows eight of them as 00000-000.
 */
package serpro.ppgd.negocio;

/**
 * CEP: 8 dígitos, exibido como 00000-000.
 */
public class CEP extends Alfa {

	public CEP() {
	}

	public CEP(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normaliza(String s) {
		// Drops every non-digit. Because this replaces Alfa's rule, no maxChars cut is applied.
		return s.replaceAll("\\D", "");
	}

	@Override
	public String formatado() {
		// For example, 12345678 shows as 12345-678. Any other length, such as 1234567, is shown as
		// stored.
		return conteudo.length() == 8 ? conteudo.substring(0, 5) + "-" + conteudo.substring(5) : conteudo;
	}
}
