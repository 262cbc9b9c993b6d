/*
 * Tracks livestock movement for one part of the rural activity as nine fixed species rows. Each
 * row is a LinhaRebanho whose read-only final stock is recomputed from its five count fields
 * whenever one of them reports a change. The rows are independent, nothing sums across species,
 * and getLinhas only fixes their display order.
 */
package serpro.ppgd.irpf.atividaderural;

import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.CampoValor;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Movimentação do rebanho no ano (Brasil ou exterior): uma linha por espécie, com o estoque
 * inicial, as entradas e saídas em cabeças e o estoque final que delas resulta.
 */
public class MovimentacaoRebanho extends ObjetoNegocio {

	public static final String NOME_FICHA = "Movimentação do Rebanho";

	private final LinhaRebanho bovinos = new LinhaRebanho("Bovinos");
	private final LinhaRebanho bubalinos = new LinhaRebanho("Bubalinos");
	private final LinhaRebanho caprinos = new LinhaRebanho("Caprinos");
	private final LinhaRebanho ovinos = new LinhaRebanho("Ovinos");
	private final LinhaRebanho suinos = new LinhaRebanho("Suínos");
	private final LinhaRebanho equinos = new LinhaRebanho("Equinos");
	private final LinhaRebanho asininos = new LinhaRebanho("Asininos");
	private final LinhaRebanho muares = new LinhaRebanho("Muares");
	private final LinhaRebanho outros = new LinhaRebanho("Outros");

	public MovimentacaoRebanho() {
		setFicha(NOME_FICHA);
	}

	/** As linhas na ordem em que são exibidas. */
	public List<LinhaRebanho> getLinhas() {
		// Builds a new fixed-size list on each call, so adding or removing through it fails; rows
		// can only be read or edited in place.
		return Arrays.asList(bovinos, bubalinos, caprinos, ovinos, suinos, equinos, asininos, muares, outros);
	}

	/**
	 * A movimentação de uma espécie, em número de cabeças. Estoque final = estoque inicial +
	 * aquisições + nascimentos - consumo e perdas - vendas.
	 */
	public static class LinhaRebanho extends ObjetoNegocio {

		private final transient String especie;
		private final CampoValor estoqueInicial = cabecas("Estoque inicial");
		private final CampoValor aquisicoes = cabecas("Aquisições no ano");
		private final CampoValor nascimentos = cabecas("Nascimentos no ano");
		private final CampoValor consumoPerdas = cabecas("Consumo e perdas no ano");
		private final CampoValor vendas = cabecas("Vendas no ano");
		private final CampoValor estoqueFinal = cabecas("Estoque final");

		LinhaRebanho(String especie) {
			this.especie = especie;
			setFicha(NOME_FICHA);
			// Read-only because the observer below overwrites it from the other five fields.
			estoqueFinal.setReadOnly(true);
			Observador calculo = new Observador() {
				@Override
				public void notifica(Object origem, String evento, Object antigo, Object novo) {
					// Starts from a fresh total each time, so the result reflects all five inputs
					// rather than only the change. For example, 100 initial + 20 bought + 30 born
					// - 5 consumed or lost - 40 sold gives a final stock of 105.
					CampoValor total = new CampoValor();
					total.setConteudo(estoqueInicial);
					total.append('+', aquisicoes);
					total.append('+', nascimentos);
					total.append('-', consumoPerdas);
					total.append('-', vendas);
					estoqueFinal.setConteudo(total);
				}
			};
			// The final stock is not in this list, so writing it does not call the observer again.
			for (CampoValor campo : Arrays.asList(estoqueInicial, aquisicoes, nascimentos, consumoPerdas, vendas)) {
				campo.addObservador(calculo);
			}
		}

		private CampoValor cabecas(String nome) {
			// Every head count in the row uses the same size arguments, 9 and 0, and belongs to
			// this row.
			return new CampoValor(this, nome, 9, 0);
		}

		public String getEspecie() {
			return especie;
		}

		public CampoValor getEstoqueInicial() {
			return estoqueInicial;
		}

		public CampoValor getAquisicoes() {
			return aquisicoes;
		}

		public CampoValor getNascimentos() {
			return nascimentos;
		}

		public CampoValor getConsumoPerdas() {
			return consumoPerdas;
		}

		public CampoValor getVendas() {
			return vendas;
		}

		public CampoValor getEstoqueFinal() {
			return estoqueFinal;
		}
	}
}
