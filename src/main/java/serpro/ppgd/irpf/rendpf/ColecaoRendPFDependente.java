/*
 * Keeps the dependants' income records. Each new item is built with the declaration. totalizar
 * adds up, across all items, the nine yearly totals of each item into the collection's own nine
 * totals. The collection can also check that every item has a CPF, and can set each item's
 * non-salaried work back to the totals of its entries.
 */
package serpro.ppgd.irpf.rendpf;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos de pessoa física e do exterior dos dependentes, um item por dependente, com os
 * totais de todos eles.
 */
public class ColecaoRendPFDependente extends ColecaoTotalizada<ItemRendPFDependente> {

	private final ValorTotalizado totalPessoaFisica = new ValorTotalizado(this, "Total do trabalho não assalariado");
	private final ValorTotalizado totalAlugueis = new ValorTotalizado(this, "Total dos aluguéis");
	private final ValorTotalizado totalOutros = new ValorTotalizado(this, "Total de outros");
	private final ValorTotalizado totalExterior = new ValorTotalizado(this, "Total do exterior");
	private final ValorTotalizado totalPrevidencia = new ValorTotalizado(this, "Total da previdência oficial");
	private final ValorTotalizado totalDependentes = new ValorTotalizado(this, "Total de dependentes");
	private final ValorTotalizado totalPensaoAlimenticia = new ValorTotalizado(this, "Total da pensão alimentícia");
	private final ValorTotalizado totalLivroCaixa = new ValorTotalizado(this, "Total do livro caixa");
	private final ValorTotalizado totalDarfPago = new ValorTotalizado(this, "Total do DARF pago");

	/**
	 * Held through a weak reference, so the collection does not keep the declaration alive; it is
	 * read only when a new item is created.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoRendPFDependente(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ItemRendPFDependente.NOME_FICHA);
	}

	@Override
	public ItemRendPFDependente instanciaNovoObjeto() {
		return new ItemRendPFDependente(declaracao.get());
	}

	@Override
	protected void totalizar() {
		// The lambda's nine values and the nine totals that follow it are in the same order. Keep
		// both lists in step when adding a column.
		TotaisRendPF.totalizar(itens(),
				item -> new Valor[] { item.getTotalPessoaFisica(), item.getTotalAlugueis(), item.getTotalOutros(),
						item.getTotalExterior(), item.getTotalPrevidencia(), item.getTotalDependentes(),
						item.getTotalPensaoAlimenticia(), item.getTotalLivroCaixa(), item.getTotalDarfPago() },
				totalPessoaFisica, totalAlugueis, totalOutros, totalExterior, totalPrevidencia, totalDependentes,
				totalPensaoAlimenticia, totalLivroCaixa, totalDarfPago);
	}

	/** Se todos os dependentes da lista têm o CPF informado. */
	public boolean todosCpfsPreenchidos() {
		// Returns false at the first item with an empty CPF; an empty list gives true.
		for (ItemRendPFDependente item : itens()) {
			if (item.getCpf().isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Acerta o trabalho não assalariado de cada dependente pelos seus lançamentos. */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		// Each item sets every month's non-salaried work to the total of that month's entries, so
		// a month with no entries gets that month's total for an empty list.
		for (ItemRendPFDependente item : itens()) {
			item.limparTrabalhoNaoAssalariadoSemLancamento();
		}
	}

	public ValorTotalizado getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public ValorTotalizado getTotalAlugueis() {
		return totalAlugueis;
	}

	public ValorTotalizado getTotalOutros() {
		return totalOutros;
	}

	public ValorTotalizado getTotalExterior() {
		return totalExterior;
	}

	public ValorTotalizado getTotalPrevidencia() {
		return totalPrevidencia;
	}

	public ValorTotalizado getTotalDependentes() {
		return totalDependentes;
	}

	public ValorTotalizado getTotalPensaoAlimenticia() {
		return totalPensaoAlimenticia;
	}

	public ValorTotalizado getTotalLivroCaixa() {
		return totalLivroCaixa;
	}

	public ValorTotalizado getTotalDarfPago() {
		return totalDarfPago;
	}
}
