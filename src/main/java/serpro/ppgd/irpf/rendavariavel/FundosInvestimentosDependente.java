package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * As operações com fundos de investimento imobiliário dos dependentes, um item por dependente.
 */
public class FundosInvestimentosDependente extends Colecao<ItemFundosInvestimentosDependente> {

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public FundosInvestimentosDependente(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ItemFundosInvestimentosDependente.NOME_FICHA);
	}

	@Override
	public ItemFundosInvestimentosDependente instanciaNovoObjeto() {
		return new ItemFundosInvestimentosDependente(declaracao.get());
	}

	/** Os totais anuais de todos os dependentes somados, pelas chaves de FundosInvestimentos. */
	public Map<String, Valor> obterTotalAnual() {
		Map<String, Valor> total = FundosInvestimentos.novoTotalAnual();
		for (ItemFundosInvestimentosDependente item : itens()) {
			RendaVariavel.somarTotalAnual(total, item.obterTotalAnual());
		}
		return total;
	}
}
