package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Valor decimal (dinheiro, por padrão com 2 casas): "1234,56" não formatado, "1.234,56"
 * formatado. Vazio quando é zero.
 */
public class Valor extends Informacao<BigDecimal> {

	private int casasDecimais = 2;

	public Valor() {
		// Starts as "0,00" instead of "", so an untouched value already has the decimal places.
		conteudo = texto(BigDecimal.ZERO);
	}

	/** Um valor avulso lido do texto, com vírgula ("1.234,56") ou ponto decimal ("102.83"). */
	public Valor(String valor) {
		this();
		setConteudo(valor);
	}

	public Valor(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		conteudo = texto(BigDecimal.ZERO);
	}

	/** O número representado pelo texto; texto vazio vale zero. */
	public static BigDecimal parse(String s) {
		String t = s.trim();
		// With a comma, dots are thousands separators: "1.234,56" becomes "1234.56".
		if (t.indexOf(',') >= 0) {
			t = t.replace(".", "").replace(',', '.');
		} else if (t.indexOf('.') != t.lastIndexOf('.')) {
			t = t.replace(".", "");
		}
		// Empty text or a lone "-" reads as zero. Other text that is not a number throws
		// NumberFormatException.
		return t.length() == 0 || t.equals("-") ? BigDecimal.ZERO : new BigDecimal(t);
	}

	public BigDecimal getConteudo() {
		return parse(conteudo);
	}

	@Override
	protected String normaliza(String s) {
		// Stored content always has casasDecimais decimals: "10" becomes "10,00" and "1,005"
		// becomes "1,01".
		return texto(parse(s));
	}

	private String texto(BigDecimal v) {
		// toPlainString avoids exponent forms like 1E+3.
		return v.setScale(casasDecimais, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
	}

	public void setConteudo(BigDecimal v) {
		setConteudo(texto(v));
	}

	public void setConteudo(Valor v) {
		setConteudo(v.getConteudo());
	}

	@Override
	public String formatado() {
		// For 2 decimals the pattern is "#,##0.00". The pt-BR symbols show 1234.5 as "1.234,50".
		StringBuilder padrao = new StringBuilder("#,##0");
		if (casasDecimais > 0) {
			padrao.append('.');
			for (int i = 0; i < casasDecimais; i++) {
				padrao.append('0');
			}
		}
		DecimalFormat f = new DecimalFormat(padrao.toString(), new DecimalFormatSymbols(new Locale("pt", "BR")));
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(getConteudo());
	}

	@Override
	public boolean isVazio() {
		// Zero counts as empty, including a zero left by a subtraction.
		return getConteudo().signum() == 0;
	}

	@Override
	public void clear() {
		setConteudo(BigDecimal.ZERO);
	}

	public int getCasasDecimais() {
		return casasDecimais;
	}

	/** Muda o número de casas decimais, arredondando o valor atual. */
	public void setCasasDecimais(int casas) {
		// Read with the old scale before changing it. Going from 3 to 2 decimals, 1,235 becomes
		// 1,24.
		BigDecimal atual = getConteudo();
		casasDecimais = casas;
		setConteudo(atual);
	}

	/** Arredonda o valor atual para o número de casas dado, mantendo-o com essa precisão. */
	public void converteQtdCasasDecimais(int casas) {
		setCasasDecimais(casas);
	}

	/** Um novo valor com o resultado de este valor op outro, sem alterar este. */
	public Valor operacao(char op, Valor outro) {
		Valor resultado = new Valor();
		// Copied before setting the result, so it is rounded like this value. The result has no
		// owner.
		resultado.casasDecimais = casasDecimais;
		resultado.setConteudo(calcula(getConteudo(), op, outro.getConteudo()));
		return resultado;
	}

	/** Este valor passa a ser este valor op outro. */
	public void append(char op, Valor outro) {
		// The result is rounded to casasDecimais: 1,05 * 1,05 = 1,1025 is stored as "1,10".
		setConteudo(calcula(getConteudo(), op, outro.getConteudo()));
	}

	public void append(char op, String outro) {
		setConteudo(calcula(getConteudo(), op, parse(outro)));
	}

	private BigDecimal calcula(BigDecimal a, char op, BigDecimal b) {
		switch (op) {
		case '+':
			return a.add(b);
		case '-':
			return a.subtract(b);
		case '*':
			return a.multiply(b);
		case '/':
			// Division by zero gives zero instead of throwing. It keeps six extra digits until
			// stored: 10 / 3 = 3,33333333, stored as "3,33".
			return b.signum() == 0 ? BigDecimal.ZERO : a.divide(b, casasDecimais + 6, RoundingMode.HALF_UP);
		default:
			throw new IllegalArgumentException("Operação desconhecida: " + op);
		}
	}

	/** Compara este valor com outro: op é "=", "!=", ">", ">=", "<" ou "<=". */
	public boolean comparacao(String op, Valor outro) {
		// compareTo ignores scale, so 1,0 and 1,00 compare equal.
		return compara(op, getConteudo().compareTo(outro.getConteudo()));
	}

	public boolean comparacao(String op, String valor) {
		return compara(op, getConteudo().compareTo(parse(valor)));
	}

	private static boolean compara(String op, int c) {
		switch (op) {
		case "=":
			return c == 0;
		case "!=":
		// "<>" is also accepted as not equal.
		case "<>":
			return c != 0;
		case ">":
			return c > 0;
		case ">=":
			return c >= 0;
		case "<":
			return c < 0;
		case "<=":
			return c <= 0;
		default:
			throw new IllegalArgumentException("Comparação desconhecida: " + op);
		}
	}
}
