/*
 * Keeps the monthly gross receipts and expenses of the Brazil rural activity, together with their
 * yearly sums. One observer, attached to both values of all twelve months, rebuilds both totals
 * from scratch on any change, and ApuracaoResultadoBrasil in turn watches those totals.
 */
package serpro.ppgd.irpf.atividaderural.brasil;

import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Receitas e despesas da atividade rural no Brasil, mês a mês, e os seus totais no ano.
 */
public class ReceitasDespesas extends ObjetoNegocio {

	public static final String NOME_FICHA = "Receitas e Despesas - Brasil";

	private final Mes janeiro = new Mes("Janeiro");
	private final Mes fevereiro = new Mes("Fevereiro");
	private final Mes marco = new Mes("Março");
	private final Mes abril = new Mes("Abril");
	private final Mes maio = new Mes("Maio");
	private final Mes junho = new Mes("Junho");
	private final Mes julho = new Mes("Julho");
	private final Mes agosto = new Mes("Agosto");
	private final Mes setembro = new Mes("Setembro");
	private final Mes outubro = new Mes("Outubro");
	private final Mes novembro = new Mes("Novembro");
	private final Mes dezembro = new Mes("Dezembro");
	private final ValorTotalizado totalReceita = new ValorTotalizado(this, "Total da receita bruta");
	private final ValorTotalizado totalDespesa = new ValorTotalizado(this, "Total das despesas de custeio e investimentos");

	public ReceitasDespesas() {
		setFicha(NOME_FICHA);
		// Sums all twelve months on every change, so the totals never depend on which month
		// changed or by how much. For example, 1000 in January and 500 in March give a receipt
		// total of 1500.
		Observador totalizador = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				ValorMonetario receitas = new ValorMonetario();
				ValorMonetario despesas = new ValorMonetario();
				for (Mes mes : getMeses()) {
					receitas.append('+', mes.getReceitaBruta());
					despesas.append('+', mes.getDespesaCusteio());
				}
				// Receipts are written before expenses, so a recalculation fired by the first
				// write sees the new receipt total with the old expense total; the one after the
				// second write sees both.
				totalReceita.setConteudo(receitas);
				totalDespesa.setConteudo(despesas);
			}
		};
		// getMeses works here because the month fields are initialized before the constructor body
		// runs.
		for (Mes mes : getMeses()) {
			mes.getReceitaBruta().addObservador(totalizador);
			mes.getDespesaCusteio().addObservador(totalizador);
		}
	}

	/** Os meses de janeiro a dezembro. */
	public List<Mes> getMeses() {
		// Returns a new fixed-size list on each call, in calendar order; the month objects
		// themselves are shared.
		return Arrays.asList(janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro);
	}

	public ValorTotalizado getTotalReceita() {
		return totalReceita;
	}

	public ValorTotalizado getTotalDespesa() {
		return totalDespesa;
	}

	/** A receita bruta e as despesas de custeio e investimentos de um mês. */
	public static class Mes extends ObjetoNegocio {

		private final transient String nome;
		private final ValorMonetario receitaBruta = new ValorMonetario(this, "Receita bruta");
		private final ValorMonetario despesaCusteio = new ValorMonetario(this, "Despesas de custeio e investimentos");

		Mes(String nome) {
			this.nome = nome;
			setFicha(NOME_FICHA);
		}

		public String getNome() {
			return nome;
		}

		public ValorMonetario getReceitaBruta() {
			return receitaBruta;
		}

		public ValorMonetario getDespesaCusteio() {
			return despesaCusteio;
		}
	}
}
