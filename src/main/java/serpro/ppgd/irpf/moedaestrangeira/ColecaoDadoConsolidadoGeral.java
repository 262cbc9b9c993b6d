package serpro.ppgd.irpf.moedaestrangeira;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Os totais dos demonstrativos de ganhos de capital em moeda estrangeira importados, um item por
 * CPF. Somados, levam o imposto dos bens ao total de imposto pago de MoedaEstrangeira, os ganhos
 * isentos dos bens aos rendimentos isentos e os ganhos tributados (bens e espécie) aos
 * rendimentos de tributação exclusiva.
 */
public class ColecaoDadoConsolidadoGeral extends Colecao<DadoConsolidadoGeral> {

	/**
	 * Held weakly so this collection does not keep the declaration reachable. Once it is
	 * collected, calculaTotal writes to the declaration passed in.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;
	private final transient Observador totalizador = new Observador() {
		@Override
		public void notifica(Object origem, String evento, Object antigo, Object novo) {
			// Always recounts from every item. With null, the totals go only to the declaration
			// held here, or nowhere once that is gone.
			calculaTotal(null);
		}
	};

	public ColecaoDadoConsolidadoGeral(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		// Registered on the collection as well as on each item's summed values, so changes at
		// either level recompute the totals.
		addObservador(totalizador);
	}

	@Override
	public void objetoInserido(DadoConsolidadoGeral dado) {
		// Only the four summed values are watched. Changes to the CPF or to the espécie tax
		// trigger no recount.
		for (Valor valor : valoresTotalizados(dado)) {
			valor.addObservador(totalizador);
		}
	}

	@Override
	public void objetoRemovido(Object o) {
		DadoConsolidadoGeral dado = (DadoConsolidadoGeral) o;
		// Detaches exactly the values attached in objetoInserido, so a removed item stops
		// triggering recounts.
		for (Valor valor : valoresTotalizados(dado)) {
			valor.removeObservador(totalizador);
		}
	}

	/**
	 * The same four fields summed in calculaTotal. Keep the two in step, or some changes will not
	 * refresh the totals.
	 */
	private static List<Valor> valoresTotalizados(DadoConsolidadoGeral dado) {
		return Arrays.<Valor> asList(dado.getImpostoBens(), dado.getIsentoBens(), dado.getExclusivoBens(), dado.getExclusivoEspecie());
	}

	/**
	 * Refaz os totais a partir de todos os itens. Vão para a declaração desta coleção; a dada só
	 * é usada se aquela já não existir.
	 */
	public void calculaTotal(DeclaracaoIRPF dec) {
		DeclaracaoIRPF destino = declaracao.get() != null ? declaracao.get() : dec;
		// With neither declaration available, nothing is written and the earlier totals stay as
		// they were.
		if (destino == null) {
			return;
		}
		// New accumulators on every call, so the totals reflect only the items present now.
		ValorMonetario impostoBens = new ValorMonetario();
		ValorMonetario isentoBens = new ValorMonetario();
		ValorMonetario exclusivoBens = new ValorMonetario();
		ValorMonetario exclusivoEspecie = new ValorMonetario();
		for (DadoConsolidadoGeral dado : itens()) {
			impostoBens.append('+', dado.getImpostoBens());
			isentoBens.append('+', dado.getIsentoBens());
			exclusivoBens.append('+', dado.getExclusivoBens());
			exclusivoEspecie.append('+', dado.getExclusivoEspecie());
		}
		// The tax on espécie is not carried to the declaration; only these four sums are.
		destino.getMoedaEstrangeira().getTotalImpostoPagoSobreGanhosCapital().setConteudo(impostoBens);
		destino.getRendIsentos().getOutrosBensImoveisMETransportado().setConteudo(isentoBens);
		destino.getRendTributacaoExclusiva().getGanhosCapitalMoedaEstrangeira().setConteudo(exclusivoBens);
		destino.getRendTributacaoExclusiva().getGanhosCapitalMoedaEspecie().setConteudo(exclusivoEspecie);
	}
}
