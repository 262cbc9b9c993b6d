package serpro.ppgd.negocio;

/**
 * Número inteiro não negativo; só os dígitos são guardados.
 */
public class Inteiro extends Informacao<Integer> {

	public Inteiro() {
	}

	public Inteiro(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normaliza(String s) {
		// Keeps only digits, so a minus sign is dropped and "-15" becomes "15".
		return s.replaceAll("\\D", "");
	}

	public void setConteudo(int i) {
		setConteudo(String.valueOf(i));
	}

	/** O número, ou null quando vazio. */
	public Integer getConteudoInteiro() {
		// More digits than an int holds, as in "3000000000", throw NumberFormatException.
		return isVazio() ? null : Integer.valueOf(conteudo);
	}

	/** O número, 0 quando vazio. */
	public int asInteger() {
		return isVazio() ? 0 : Integer.parseInt(conteudo);
	}

	public int getLimiteMaximo() {
		return Integer.MAX_VALUE;
	}
}
