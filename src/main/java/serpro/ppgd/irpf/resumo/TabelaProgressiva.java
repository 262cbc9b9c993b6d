package serpro.ppgd.irpf.resumo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Tabela progressiva anual do imposto de renda da pessoa física, ano-calendário de 2023: o imposto
 * é a base de cálculo pela alíquota da faixa menos a parcela a deduzir da faixa.
 */
public final class TabelaProgressiva {

	/** Limite superior da faixa (null na última), alíquota (%), parcela a deduzir. */
	private static final String[][] FAIXAS = { { "24511.92", "0", "0" }, { "33919.80", "7.5", "1838.39" },
			{ "45012.60", "15", "4382.38" }, { "55976.16", "22.5", "7758.32" }, { null, "27.5", "10557.13" } };

	private static final BigDecimal CEM = new BigDecimal(100);

	private TabelaProgressiva() {
	}

	/** O imposto sobre a base de cálculo anual, arredondado ao centavo; zero para base não positiva. */
	public static BigDecimal calcularImposto(BigDecimal base) {
		String[] faixa = FAIXAS[FAIXAS.length - 1];
		for (String[] f : FAIXAS) {
			// Upper bounds are inclusive and are scanned in ascending order, so 24511.92 is still
			// exempt. A base above every bound keeps the last band.
			if (f[0] != null && base.compareTo(new BigDecimal(f[0])) <= 0) {
				faixa = f;
				break;
			}
		}
		// Dividing by 100 always terminates, so this divide without a scale cannot throw. Example:
		// 40000.00 × 15 / 100 − 4382.38 = 1617.62.
		BigDecimal imposto = base.multiply(new BigDecimal(faixa[1])).divide(CEM).subtract(new BigDecimal(faixa[2]));
		// A negative result, which comes from a zero or negative base, becomes 0.00.
		return imposto.signum() > 0 ? imposto.setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2);
	}
}
