package serpro.ppgd.irpf.gui.nuvem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import classes.DigestContext;

/**
 * Dígito de controle das linhas dos arquivos de registros (declaração entregue, recibo, arquivos
 * exportados): cada linha termina com 10 algarismos calculados sobre o texto dela e encadeados
 * pelo contexto, que guarda o valor da linha anterior (zero na primeira linha).
 */
public class CalculadoraHash {

	private static final long BASE_FNV = 0xcbf29ce484222325L;
	private static final long PRIMO_FNV = 0x100000001b3L;
	private static final long MODULO = 10_000_000_000L;

	/**
	 * Stays empty until calcular runs for the first time.
	 */
	private String hash = "";

	/**
	 * Calcula o controle dos primeiros tamanho caracteres do texto, partindo do valor do contexto,
	 * e guarda nele o valor calculado (a próxima linha parte deste). Devolve o valor, nunca zero.
	 */
	public long calcular(String texto, int tamanho, DigestContext contexto) {
		// This is FNV-1a over the UTF-8 bytes, with the basis mixed with the previous line's
		// value, so each line depends on every line before it.
		long valor = BASE_FNV ^ contexto.getValue();
		// A tamanho larger than the text length takes the whole text.
		byte[] bytes = texto.substring(0, Math.min(tamanho, texto.length())).getBytes(StandardCharsets.UTF_8);
		for (byte b : bytes) {
			valor ^= (b & 0xff);
			// The multiplication wraps modulo 2^64, as FNV expects.
			valor *= PRIMO_FNV;
		}
		if (valor == 0L) {
			// Zero is replaced because a new context starts at zero.
			valor = 1L;
		}
		contexto.setValue(valor);
		// The unsigned remainder keeps negative longs non-negative, and the padding gives exactly
		// 10 digits; for example, 42 becomes "0000000042".
		hash = String.format("%010d", Long.remainderUnsigned(valor, MODULO));
		return valor;
	}

	/** Os 10 algarismos do último cálculo. */
	public String getHash() {
		return hash;
	}

	public String getResultado() {
		return getHash();
	}

	/**
	 * As linhas com os 10 algarismos de controle no fim, encadeados a partir de um contexto novo:
	 * a forma como os arquivos de registros são gravados e conferidos.
	 */
	public static List<String> assinarLinhas(List<String> linhas) {
		List<String> assinadas = new ArrayList<String>();
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (String linha : linhas) {
			calculadora.calcular(linha, linha.length(), contexto);
			assinadas.add(linha + calculadora.getHash());
		}
		return assinadas;
	}

	/**
	 * Confere os 10 algarismos de controle de cada linha, encadeados a partir de um contexto novo.
	 * Devolve o número (a partir de 1) da primeira linha que não confere, ou 0 se todas conferem.
	 */
	public static int conferirLinhas(List<String> linhas) {
		DigestContext contexto = new DigestContext();
		CalculadoraHash calculadora = new CalculadoraHash();
		for (int i = 0; i < linhas.size(); i++) {
			String linha = linhas.get(i);
			// A line too short to hold the 10 digits fails the check.
			if (linha.length() < 10) {
				return i + 1;
			}
			String texto = linha.substring(0, linha.length() - 10);
			calculadora.calcular(texto, texto.length(), contexto);
			if (!calculadora.getHash().equals(linha.substring(linha.length() - 10))) {
				return i + 1;
			}
		}
		return 0;
	}
}
