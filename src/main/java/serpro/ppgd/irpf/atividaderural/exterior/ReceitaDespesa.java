package serpro.ppgd.irpf.atividaderural.exterior;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Receita e despesa da atividade rural num país estrangeiro, na moeda do país, e o resultado
 * convertido pelo contribuinte em dólares dos Estados Unidos.
 */
public class ReceitaDespesa extends ObjetoNegocio {

	public static final String NOME_FICHA = "Receitas e Despesas - Exterior";

	private final Codigo pais = new Codigo(this, "País", TabelaCodigos.ler("pais"));
	private final ValorMonetario receitaBruta = new ValorMonetario(this, "Receita bruta total - moeda original");
	private final ValorMonetario despesaCusteio = new ValorMonetario(this, "Despesa de custeio / investimento total - moeda original");
	private final ValorTotalizado resultadoIMoedaOriginal = new ValorTotalizado(this, "Resultado I - moeda original");
	private final ValorMonetario resultadoI_EmDolar = new ValorMonetario(this, "Resultado I - US$");

	public ReceitaDespesa() {
		setFicha(NOME_FICHA);
		Observador calculo = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				// Only receita and despesa drive this. The resultado in US$ is entered by the
				// contribuinte and never derived.
				resultadoIMoedaOriginal.setConteudo(receitaBruta.getConteudo().subtract(despesaCusteio.getConteudo()));
			}
		};
		receitaBruta.addObservador(calculo);
		despesaCusteio.addObservador(calculo);
	}

	/**
	 * A receita bruta em dólares, convertida à mesma taxa que o contribuinte usou no resultado
	 * (resultado em US$ / resultado na moeda original); zero sem resultado na moeda original.
	 */
	BigDecimal getReceitaBrutaEmDolar() {
		BigDecimal original = resultadoIMoedaOriginal.getConteudo();
		// This is zero whenever receita equals despesa, whatever the receita, since no rate can be
		// derived.
		if (original.signum() == 0) {
			return BigDecimal.ZERO;
		}
		// Multiplied before dividing to keep precision. Receita 10.000,00, despesa 6.000,00 and
		// US$ 800,00 give 10.000 × 800 / 4.000 = US$ 2.000,00.
		return receitaBruta.getConteudo().multiply(resultadoI_EmDolar.getConteudo()).divide(original, 2, RoundingMode.HALF_UP);
	}

	public Codigo getPais() {
		return pais;
	}

	public ValorMonetario getReceitaBruta() {
		return receitaBruta;
	}

	public ValorMonetario getDespesaCusteio() {
		return despesaCusteio;
	}

	public ValorTotalizado getResultadoIMoedaOriginal() {
		return resultadoIMoedaOriginal;
	}

	public ValorMonetario getResultadoI_EmDolar() {
		return resultadoI_EmDolar;
	}
}
