package serpro.ppgd.irpf.atividaderural.exterior;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.atividaderural.ApuracaoResultadoAR;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Apuração do resultado da atividade rural no exterior: o resultado I em dólares (soma dos
 * países) convertido em reais pela cotação de compra do dólar no último dia útil do
 * ano-calendário e, a partir dele, o resultado tributável.
 */
public class ApuracaoResultadoExterior extends ApuracaoResultadoAR {

	/** Cotação de compra do dólar dos Estados Unidos fixada pelo Banco Central para 29/12/2023. */
	public static final String COTACAO_DOLAR = "4,8407";

	private final transient ColecaoReceitasDespesas receitasDespesas;
	private final ValorTotalizado resultadoI_EmDolar = new ValorTotalizado(this, "Resultado I - US$");
	private final ValorTotalizado resultadoI_EmReais = new ValorTotalizado(this, "Resultado I - R$");

	public ApuracaoResultadoExterior(ColecaoReceitasDespesas receitasDespesas) {
		this.receitasDespesas = receitasDespesas;
		Observador calculo = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				recalcular();
			}
		};
		// Both totals are watched because apurar also takes the receita total, converted
		// separately.
		receitasDespesas.getTotais().addObservador(calculo);
		receitasDespesas.getTotalReceitaBrutaEmDolar().addObservador(calculo);
	}

	@Override
	protected void recalcular() {
		resultadoI_EmDolar.setConteudo(receitasDespesas.getTotais());
		resultadoI_EmReais.setConteudo(emReais(resultadoI_EmDolar.getConteudo()));
		apurar(resultadoI_EmReais.getConteudo(), emReais(receitasDespesas.getTotalReceitaBrutaEmDolar().getConteudo()));
	}

	private static BigDecimal emReais(BigDecimal dolares) {
		// Rounded half up to cents: US$ 1.000,00 gives R$ 4.840,70, and US$ 0,01 gives 0,048407,
		// so R$ 0,05.
		return dolares.multiply(Valor.parse(COTACAO_DOLAR)).setScale(2, RoundingMode.HALF_UP);
	}

	public ValorTotalizado getResultadoI_EmDolar() {
		return resultadoI_EmDolar;
	}

	public ValorTotalizado getResultadoI_EmReais() {
		return resultadoI_EmReais;
	}
}
