package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;

/**
 * Receitas e despesas da atividade rural no exterior, um item por país, com os totais em dólares:
 * o do resultado I (getTotais) e o da receita bruta.
 */
public class ColecaoReceitasDespesas extends Colecao<ReceitaDespesa> {

	private final ValorTotalizado totais = new ValorTotalizado(this, "Total do resultado I - US$");
	private final ValorTotalizado totalReceitaBrutaEmDolar = new ValorTotalizado(this, "Total da receita bruta - US$");

	/**
	 * One instance serves all items, so removeObservador takes off exactly what objetoInserido
	 * added.
	 */
	private final transient Observador totalizador = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			recalcular();
		}
	};

	public ColecaoReceitasDespesas() {
		setFicha(ReceitaDespesa.NOME_FICHA);
	}

	@Override
	public void objetoInserido(ReceitaDespesa item) {
		item.getReceitaBruta().addObservador(totalizador);
		item.getDespesaCusteio().addObservador(totalizador);
		item.getResultadoI_EmDolar().addObservador(totalizador);
		// The totals are rebuilt from every item on insert, on removal and on any watched change.
		recalcular();
	}

	@Override
	public void objetoRemovido(Object o) {
		// Observers are dropped so that a removed item no longer moves the totals.
		ReceitaDespesa item = (ReceitaDespesa) o;
		item.getReceitaBruta().removeObservador(totalizador);
		item.getDespesaCusteio().removeObservador(totalizador);
		item.getResultadoI_EmDolar().removeObservador(totalizador);
		recalcular();
	}

	private void recalcular() {
		ValorMonetario resultado = new ValorMonetario();
		ValorMonetario receita = new ValorMonetario();
		for (ReceitaDespesa item : itens()) {
			resultado.append('+', item.getResultadoI_EmDolar());
			// The item computes its receita bruta in dólares rather than holding it in a field, so
			// it is added directly.
			receita.setConteudo(receita.getConteudo().add(item.getReceitaBrutaEmDolar()));
		}
		totalReceitaBrutaEmDolar.setConteudo(receita);
		totais.setConteudo(resultado);
	}

	/** Total do resultado I em dólares. */
	public ValorTotalizado getTotais() {
		return totais;
	}

	/** Total da receita bruta em dólares. */
	ValorTotalizado getTotalReceitaBrutaEmDolar() {
		return totalReceitaBrutaEmDolar;
	}
}
