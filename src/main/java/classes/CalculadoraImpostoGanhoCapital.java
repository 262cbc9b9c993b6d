package classes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.moedaestrangeira.ValorDecimal;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Valor;

/**
 * Imposto sobre ganho de capital. Alienações a partir de 2017 pagam alíquotas crescentes por
 * faixa do ganho (15% até 5 milhões, 17,5% até 10 milhões, 20% até 30 milhões e 22,5% acima);
 * as anteriores, 15% sobre todo o ganho.
 */
public final class CalculadoraImpostoGanhoCapital {

	private static final BigDecimal[] LIMITES = { new BigDecimal("5000000"), new BigDecimal("10000000"),
			new BigDecimal("30000000") };
	private static final BigDecimal[] ALIQUOTAS = { new BigDecimal("0.15"), new BigDecimal("0.175"), new BigDecimal("0.20"),
			new BigDecimal("0.225") };
	/** 01/01/2017, início das alíquotas por faixa. */
	private static final Date INICIO_FAIXAS = new GregorianCalendar(2017, Calendar.JANUARY, 1).getTime();

	private CalculadoraImpostoGanhoCapital() {
	}

	public static ValorMonetario calcularImposto(Valor ganho, Data dataAlienacao) {
		// A loss or a zero gain gives zero tax.
		BigDecimal base = ganho.getConteudo().max(BigDecimal.ZERO);
		BigDecimal imposto = BigDecimal.ZERO;
		// An empty date is treated as 2017 or later and goes through the brackets.
		if (dataAlienacao.asDate() != null && dataAlienacao.asDate().before(INICIO_FAIXAS)) {
			imposto = base.multiply(ALIQUOTAS[0]);
		} else {
			BigDecimal piso = BigDecimal.ZERO;
			// The last rate has no ceiling: its teto is the base itself. Example: a gain of 12
			// million pays 750,000 + 875,000 + 400,000 = 2,025,000.
			for (int i = 0; i < ALIQUOTAS.length; i++) {
				BigDecimal teto = i < LIMITES.length ? LIMITES[i] : base;
				if (base.compareTo(piso) > 0) {
					imposto = imposto.add(base.min(teto).subtract(piso).max(BigDecimal.ZERO).multiply(ALIQUOTAS[i]));
				}
				piso = teto;
			}
		}
		ValorMonetario resultado = new ValorMonetario();
		resultado.setConteudo(imposto);
		return resultado;
	}

	/** A alíquota média, em por cento, que o imposto representa sobre o ganho. */
	public static ValorDecimal calcularAliquota(Valor ganho, ValorMonetario imposto) {
		ValorDecimal aliquota = new ValorDecimal(null, "Alíquota média", 11, 9);
		// A zero gain leaves the rate empty. Example: 2,025,000 on 12 million gives 16.875.
		if (ganho.getConteudo().signum() != 0) {
			aliquota.setConteudo(imposto.getConteudo().multiply(new BigDecimal(100)).divide(ganho.getConteudo(), 9,
					RoundingMode.HALF_UP));
		}
		return aliquota;
	}
}
