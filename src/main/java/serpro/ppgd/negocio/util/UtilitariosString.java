package serpro.ppgd.negocio.util;

import java.text.Normalizer;

/**
 * Operações sobre textos.
 */
public class UtilitariosString {

	/** Tira os acentos e troca por espaço o que não é ASCII imprimível. */
	public static String retiraCaracteresEspeciais(String s) {
		// NFD splits "ã" into "a" plus a combining mark, which \p{M} then removes, so "Ação"
		// becomes "Acao".
		String semAcentos = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// Tabs, line breaks and other characters outside printable ASCII each become one space.
		return semAcentos.replaceAll("[^\\x20-\\x7E]", " ");
	}

	/** ddmmaaaa para dd/mm/aaaa; outro texto volta como veio. */
	public static String formataData(String s) {
		// Only the length is checked, so "12345678" becomes "12/34/5678".
		if (s == null || s.length() != 8) {
			return s;
		}
		return s.substring(0, 2) + "/" + s.substring(2, 4) + "/" + s.substring(4);
	}

	/**
	 * Quebra o texto em linhas de no máximo largura caracteres, entre palavras sempre que possível,
	 * unidas por quebra.
	 */
	public static String insereQuebraDeLinha(String s, int largura, String quebra) {
		StringBuilder resultado = new StringBuilder();
		// Limit -1 keeps trailing empty paragraphs, so "a\n" gives "a" followed by quebra.
		for (String paragrafo : s.split("\n", -1)) {
			if (resultado.length() > 0) {
				resultado.append(quebra);
			}
			String resto = paragrafo;
			while (resto.length() > largura) {
				// Finds the last space at or before index largura. For "abc def ghi" with largura
				// 7 the cut is at 7, giving "abc def" and then "ghi".
				int corte = resto.lastIndexOf(' ', largura);
				// With no space, or a space only at index 0, the word is cut at largura. largura
				// must be at least 1, or the cut would not shorten resto.
				if (corte <= 0) {
					corte = largura;
				}
				resultado.append(resto, 0, corte).append(quebra);
				// trim drops the space where the cut was made, along with any other leading
				// spaces.
				resto = resto.substring(corte).trim();
			}
			resultado.append(resto);
		}
		return resultado.toString();
	}

	/** O texto como HTML de uma linha por quebra "\n", para dicas de tela. */
	public static String strToHtml(String s) {
		// "&" is escaped first, so the "&" in "&lt;" and "&gt;" is not escaped a second time.
		String escapado = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<html>" + escapado.replace("\n", "<br>") + "</html>";
	}
}
