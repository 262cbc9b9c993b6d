/*
 * Keeps the dependents' accumulated-income items and recomputes five totals from them in
 * totalizar. It splits the items by their taxation option using the option constants of
 * RendAcmTitular. New items are built with this collection and with the declaration the weak
 * reference still holds.
 */
package serpro.ppgd.irpf.rendacm;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.rendpj.ColecaoTotalizada;
import serpro.ppgd.negocio.Valor;

/**
 * Os rendimentos recebidos acumuladamente pelos dependentes e os totais que a declaração usa: os
 * do ajuste anual (rendimentos, contribuição, pensão), o imposto retido dos de tributação
 * exclusiva e o imposto devido RRA.
 */
public class ColecaoRendAcmDependente extends ColecaoTotalizada<RendAcmDependente> {

	private final ValorTotalizado totaisRendRecebidosAjuste = new ValorTotalizado(this, "Total dos rendimentos recebidos - ajuste anual");
	private final ValorTotalizado totaisContribuicaoPrevOficialAjuste = new ValorTotalizado(this, "Total da contribuição previdenciária oficial - ajuste anual");
	private final ValorTotalizado totaisPensaoAlimenticiaAjuste = new ValorTotalizado(this, "Total da pensão alimentícia - ajuste anual");
	private final ValorTotalizado totaisImpostoRetidoFonteExclusiva = new ValorTotalizado(this, "Total do imposto retido na fonte - exclusiva na fonte");
	private final ValorTotalizado totaisImpostoDevidoRRA = new ValorTotalizado(this, "Total do imposto devido RRA");

	/**
	 * Weak and transient: the collection does not keep the declaration alive, and the reference is
	 * left out of any serialization of the collection.
	 */
	private final transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoRendAcmDependente(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(RendAcmDependente.NOME_FICHA);
	}

	@Override
	public RendAcmDependente instanciaNovoObjeto() {
		return new RendAcmDependente(declaracao.get(), this);
	}

	@Override
	protected void totalizar() {
		// All five sums start from zero on every call, so a removed or changed item drops out of
		// the totals without any subtraction.
		Valor rendimentos = new Valor();
		Valor contribuicao = new Valor();
		Valor pensao = new Valor();
		Valor impostoRetido = new Valor();
		Valor impostoDevido = new Valor();
		for (RendAcmDependente item : itens()) {
			String opcao = item.getOpcaoTributacao().naoFormatado();
			// Only ajuste anual items feed rendimentos, contribuição and pensão, and only
			// exclusiva na fonte items feed the retained tax. An item whose option matches neither
			// constant adds to none of these four.
			if (RendAcmTitular.AJUSTE_ANUAL.equals(opcao)) {
				rendimentos.append('+', item.getRendRecebidos());
				contribuicao.append('+', item.getContribuicaoPrevOficial());
				pensao.append('+', item.getPensaoAlimenticia());
			} else if (RendAcmTitular.EXCLUSIVA_FONTE.equals(opcao)) {
				impostoRetido.append('+', item.getImpostoRetidoFonte());
			}
			// Imposto devido RRA is summed for every item whatever its option: an ajuste item of
			// 5,00 and an exclusiva item of 3,00 give 8,00.
			impostoDevido.append('+', item.getImpostoDevidoRRA());
		}
		// Each total is set once per call, to its final sum.
		totaisRendRecebidosAjuste.setConteudo(rendimentos);
		totaisContribuicaoPrevOficialAjuste.setConteudo(contribuicao);
		totaisPensaoAlimenticiaAjuste.setConteudo(pensao);
		totaisImpostoRetidoFonteExclusiva.setConteudo(impostoRetido);
		totaisImpostoDevidoRRA.setConteudo(impostoDevido);
	}

	public ValorTotalizado getTotaisRendRecebidosAjuste() {
		return totaisRendRecebidosAjuste;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficialAjuste() {
		return totaisContribuicaoPrevOficialAjuste;
	}

	public ValorTotalizado getTotaisPensaoAlimenticiaAjuste() {
		return totaisPensaoAlimenticiaAjuste;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonteExclusiva() {
		return totaisImpostoRetidoFonteExclusiva;
	}

	public ValorTotalizado getTotaisImpostoDevidoRRA() {
		return totaisImpostoDevidoRRA;
	}
}
