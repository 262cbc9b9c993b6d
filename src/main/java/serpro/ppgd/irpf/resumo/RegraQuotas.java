package serpro.ppgd.irpf.resumo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Pagamento do saldo de imposto em quotas: no máximo 8, nenhuma menor que R$ 50,00 (o saldo abaixo
 * de R$ 100,00 vai em quota única), e o saldo abaixo de R$ 10,00 não é pago.
 */
public final class RegraQuotas {

	public static final int MAXIMO_QUOTAS = 8;
	public static final BigDecimal VALOR_MINIMO_QUOTA = new BigDecimal("50.00");
	/** Abaixo deste saldo não há DARF nem débito: o imposto não é recolhido. */
	public static final BigDecimal VALOR_MINIMO_PAGAMENTO = new BigDecimal("10.00");

	private RegraQuotas() {
	}

	/** Em quantas quotas, no máximo, o saldo pode ser pago (1 quando não há saldo). */
	public static int maximoQuotas(BigDecimal saldo) {
		// Truncates, so no quota falls below 50.00. Examples: 399.99 gives 7, 1000.00 gives 20 and
		// is capped at 8, 80.00 gives 1. A zero or negative balance also yields 1.
		int quotas = saldo.divide(VALOR_MINIMO_QUOTA, 0, RoundingMode.DOWN).intValue();
		return Math.max(1, Math.min(MAXIMO_QUOTAS, quotas));
	}

	/** O número de quotas escolhido, levado para dentro de 1 .. maximoQuotas(saldo). */
	public static int ajustaQuotas(int escolhidas, BigDecimal saldo) {
		// Example: asking for 12 quotas on a 200.00 balance gives 4, and asking for 0 gives 1.
		return Math.max(1, Math.min(maximoQuotas(saldo), escolhidas));
	}

	/** O valor de cada quota: o saldo dividido pelo número de quotas, arredondado ao centavo. */
	public static BigDecimal valorQuota(BigDecimal saldo, int quotas) {
		// Zero quotas throws ArithmeticException. Rounding can make the quotas differ from the
		// balance: 100.00 in 3 gives 33.33 each, 99.99 in all.
		return saldo.divide(new BigDecimal(quotas), 2, RoundingMode.HALF_UP);
	}

	/** Se o saldo é recolhido (R$ 10,00 ou mais). */
	public static boolean isPagavel(BigDecimal saldo) {
		// compareTo ignores scale, so 10 and 10.00 both count as payable.
		return saldo.compareTo(VALOR_MINIMO_PAGAMENTO) >= 0;
	}
}
