/*
 * Keeps one variable-income item per dependant and builds two totals from them. When the
 * collection totals, the Lei 11.033 tax withheld by every item is summed into one field. On
 * request, the annual maps of all items are merged into one map. New items receive the declaration
 * through a weak reference.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.Valor;

/**
 * A renda variável (operações comuns e day-trade) dos dependentes, um item por dependente.
 */
public class ColecaoRendaVariavelDependente extends ColecaoTotalizada<ItemRendaVariavelDependente> {

	private final ValorTotalizado totalImpostoRetidoFonteLei11033 = new ValorTotalizado(this, "Total do IR fonte (Lei nº 11.033/2004)");

	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoRendaVariavelDependente(DeclaracaoIRPF dec) {
		// The weak reference keeps the collection from holding the declaration alive, so
		// instanciaNovoObjeto passes null to a new item once the declaration has been collected.
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ItemRendaVariavelDependente.NOME_FICHA);
	}

	@Override
	public ItemRendaVariavelDependente instanciaNovoObjeto() {
		return new ItemRendaVariavelDependente(declaracao.get());
	}

	@Override
	protected void totalizar() {
		// The sum starts from a fresh Valor and each item's total is appended with '+'. With no
		// items, the fresh Valor is stored as the total.
		Valor retido = new Valor();
		for (ItemRendaVariavelDependente item : itens()) {
			retido.append('+', item.getTotalImpostoRetidoFonteLei11033());
		}
		totalImpostoRetidoFonteLei11033.setConteudo(retido);
	}

	/** Os totais anuais de todos os dependentes somados, pelas chaves de RendaVariavel. */
	public Map<String, Valor> obterTotalAnual() {
		// Every dependant's annual map is merged, key by key, into one map that
		// RendaVariavel.novoTotalAnual starts.
		Map<String, Valor> total = RendaVariavel.novoTotalAnual();
		for (ItemRendaVariavelDependente item : itens()) {
			RendaVariavel.somarTotalAnual(total, item.obterTotalAnual());
		}
		return total;
	}

	public ValorTotalizado getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}
}
