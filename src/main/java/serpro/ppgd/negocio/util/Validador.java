package serpro.ppgd.negocio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Validações básicas. As que devolvem RetornoValidacao devolvem null quando o valor é válido.
 */
public class Validador {

	/** Se o texto casa com a expressão regular inteira. */
	public static boolean validarString(String s, String regex) {
		// matches requires the whole text to fit the expression, not just a part of it.
		return s != null && s.matches(regex);
	}

	/** Data no formato dd/mm/aaaa, existente no calendário. */
	public static RetornoValidacao validarData(String data) {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		// Non-lenient parsing rejects dates that do not exist, such as 31/02/2024, instead of
		// rolling them over to the next month.
		formato.setLenient(false);
		try {
			// The pattern is needed because parse accepts shorter fields such as "1/1/24" and
			// ignores trailing text.
			if (data != null && data.matches("\\d{2}/\\d{2}/\\d{4}")) {
				formato.parse(data);
				return null;
			}
		} catch (ParseException e) {
			// cai no retorno de data inválida
		}
		return new RetornoValidacao(TabelaMensagens.msgOuChave("data_invalida"));
	}

	/** Um CPF (11 dígitos) ou um CNPJ (14 dígitos) com dígitos verificadores corretos. */
	public static RetornoValidacao validarNI(String ni) {
		// Punctuation is dropped, so "123.456.789-09" is checked as 11 digits.
		String digitos = ni == null ? "" : ni.replaceAll("\\D", "");
		// Any length other than 11 is checked as a CNPJ, so a null, empty or 12-digit value fails
		// with ni_invalido.
		if (digitos.length() == 11 ? validarCPF(digitos) == null : validarCNPJ(digitos) == null) {
			return null;
		}
		return new RetornoValidacao(TabelaMensagens.msgOuChave("ni_invalido"));
	}

	/**
	 * Expects exactly 11 digits with no punctuation. validarNI strips punctuation, but this method
	 * does not.
	 */
	public static RetornoValidacao validarCPF(String cpf) {
		if (digitosConferem(cpf, 11, new int[] { 10, 9, 8, 7, 6, 5, 4, 3, 2 })) {
			return null;
		}
		return new RetornoValidacao(TabelaMensagens.msgOuChave("cpf_invalido"));
	}

	public static RetornoValidacao validarCNPJ(String cnpj) {
		if (digitosConferem(cnpj, 14, new int[] { 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 })) {
			return null;
		}
		return new RetornoValidacao(TabelaMensagens.msgOuChave("cnpj_invalido"));
	}

	/**
	 * Confere os dois dígitos verificadores (módulo 11) de um número com o tamanho dado. O primeiro
	 * usa os pesos dados; o segundo, os mesmos pesos precedidos do primeiro mais um.
	 * Números de um só algarismo repetido são recusados.
	 */
	private static boolean digitosConferem(String numero, int tamanho, int[] pesos) {
		// The repeated-digit rule is needed because such numbers pass the check. For 11111111111
		// the sums are 54 and 65, and both give check digit 1.
		if (numero == null || !numero.matches("\\d{" + tamanho + "}") || numero.matches("(\\d)\\1*")) {
			return false;
		}
		int[] pesos2 = new int[pesos.length + 1];
		// For a CPF the second weights are 11, 10, ..., 2. For a CNPJ they are 6, 5, 4, 3, 2, 9,
		// ..., 2.
		pesos2[0] = pesos[0] + 1;
		System.arraycopy(pesos, 0, pesos2, 1, pesos.length);
		// The first check digit uses the first pesos.length digits. The second one also takes in
		// the first check digit.
		return digito(numero, pesos) == numero.charAt(tamanho - 2) - '0'
				&& digito(numero, pesos2) == numero.charAt(tamanho - 1) - '0';
	}

	private static int digito(String numero, int[] pesos) {
		int soma = 0;
		for (int i = 0; i < pesos.length; i++) {
			soma += (numero.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		// Remainders 0 and 1 give digit 0. A sum of 100 leaves 1, so the digit is 0; a sum of 130
		// leaves 9, so the digit is 2.
		return resto < 2 ? 0 : 11 - resto;
	}
}
