package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.atividaderural.ApuracaoResultadoAR;
import serpro.ppgd.negocio.Observador;

/**
 * Apuração do resultado da atividade rural no Brasil: receita bruta e despesas do ano (das
 * receitas e despesas mensais), resultado I e, a partir dele, o resultado tributável.
 */
public class ApuracaoResultadoBrasil extends ApuracaoResultadoAR {

	private final transient ReceitasDespesas receitasDespesas;
	private final ValorTotalizado receitaBrutaTotal = new ValorTotalizado(this, "Receita bruta total");
	private final ValorTotalizado despesaCusteio = new ValorTotalizado(this, "Despesas de custeio e investimentos");
	private final ValorTotalizado resultadoI = new ValorTotalizado(this, "Resultado I");

	public ApuracaoResultadoBrasil(ReceitasDespesas receitasDespesas) {
		this.receitasDespesas = receitasDespesas;
		Observador calculo = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				recalcular();
			}
		};
		// Only the two totals are watched; month values reach this class through the totals that
		// ReceitasDespesas rebuilds.
		receitasDespesas.getTotalReceita().addObservador(calculo);
		receitasDespesas.getTotalDespesa().addObservador(calculo);
	}

	@Override
	protected void recalcular() {
		receitaBrutaTotal.setConteudo(receitasDespesas.getTotalReceita());
		despesaCusteio.setConteudo(receitasDespesas.getTotalDespesa());
		resultadoI.setConteudo(receitaBrutaTotal.getConteudo().subtract(despesaCusteio.getConteudo()));
		apurar(resultadoI.getConteudo(), receitaBrutaTotal.getConteudo());
	}

	public ValorTotalizado getReceitaBrutaTotal() {
		return receitaBrutaTotal;
	}

	public ValorTotalizado getDespesaCusteio() {
		return despesaCusteio;
	}

	public ValorTotalizado getResultadoI() {
		return resultadoI;
	}
}
