package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Apuração do ganho líquido de um mês: o resultado líquido do mês menos o resultado negativo
 * acumulado até o mês anterior dá a base de cálculo (quando positivo) ou o prejuízo a compensar
 * nos meses seguintes; o imposto devido é a base pela alíquota. O resultado negativo anterior é
 * informado em janeiro (prejuízo de anos anteriores) e, nos demais meses, é o prejuízo a compensar
 * do mês anterior.
 */
public abstract class ApuracaoMensal extends ObjetoNegocio {

	private final CampoValor resultadoNegativoMesAnterior = new CampoValor(this, "Resultado negativo até o mês anterior");
	private final ValorTotalizado baseCalculo = new ValorTotalizado(this, "Base de cálculo do imposto");
	private final ValorTotalizado prejuizoCompensar = new ValorTotalizado(this, "Prejuízo a compensar");
	private final ValorTotalizado impostoDevido = new ValorTotalizado(this, "Imposto devido");
	/** Alíquota em %; constante, por isso não é gravada. */
	private final transient ValorTotalizado aliquota = new ValorTotalizado(null, "Alíquota do imposto");

	/** mes de 1 a 12; aliquota em %, como "15,00". */
	ApuracaoMensal(int mes, String aliquota) {
		this.aliquota.setConteudo(aliquota);
		resultadoNegativoMesAnterior.setReadOnly(mes > 1);
	}

	/** O resultado líquido do mês, positivo (ganho) ou negativo (perda). */
	public abstract Valor getResultadoLiquido();

	/**
	 * Apura o mês. prejuizoMesAnterior é o prejuízo a compensar do mês anterior; null em janeiro,
	 * quando vale o resultado negativo informado.
	 */
	void apurar(Valor prejuizoMesAnterior) {
		if (prejuizoMesAnterior != null) {
			resultadoNegativoMesAnterior.setConteudo(prejuizoMesAnterior);
		}
		BigDecimal saldo = getResultadoLiquido().getConteudo().subtract(resultadoNegativoMesAnterior.getConteudo());
		if (saldo.signum() > 0) {
			baseCalculo.setConteudo(saldo);
			prejuizoCompensar.setConteudo(BigDecimal.ZERO);
		} else {
			baseCalculo.setConteudo(BigDecimal.ZERO);
			prejuizoCompensar.setConteudo(saldo.negate());
		}
		impostoDevido.setConteudo(baseCalculo.getConteudo().multiply(aliquota.getConteudo()).divide(new BigDecimal(100)));
	}

	public CampoValor getResultadoNegativoMesAnterior() {
		return resultadoNegativoMesAnterior;
	}

	public ValorTotalizado getBaseCalculo() {
		return baseCalculo;
	}

	public ValorTotalizado getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public ValorTotalizado getImpostoDevido() {
		return impostoDevido;
	}

	public ValorTotalizado getAliquota() {
		return aliquota;
	}
}
