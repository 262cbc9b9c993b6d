/*
 * Keeps five column totals over a collection of PJ income items and reports whether any item is
 * incomplete. The base collection calls totalizar after each insertion, removal or field change of
 * an item, so every total is rebuilt from the current items each time. Subclasses create new items
 * from the weakly held declaration.
 */
package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos de PJ (do titular ou dos dependentes) com os totais de cada coluna.
 */
public abstract class ColecaoRendPJAb<T extends RendPJTitular> extends ColecaoTotalizada<T> {

	private final ValorTotalizado totaisRendRecebidoPJ = new ValorTotalizado(this, "Total dos rendimentos recebidos de PJ");
	private final ValorTotalizado totaisContribuicaoPrevOficial = new ValorTotalizado(this, "Total da contribuição previdenciária oficial");
	private final ValorTotalizado totaisImpostoRetidoFonte = new ValorTotalizado(this, "Total do imposto retido na fonte");
	private final ValorTotalizado totaisDecimoTerceiro = new ValorTotalizado(this, "Total do 13º salário");
	private final ValorTotalizado totaisIrrfDecimoTerceiro = new ValorTotalizado(this, "Total do IRRF sobre o 13º salário");

	/**
	 * Held weakly so the collection does not keep the declaration alive; subclasses read it with
	 * get() when creating items, and get() returns null once it has been collected.
	 */
	protected final transient WeakReference<DeclaracaoIRPF> declaracao;

	ColecaoRendPJAb(DeclaracaoIRPF dec, String ficha) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ficha);
	}

	@Override
	protected void totalizar() {
		// Sums start from new values on every call instead of adding to the old totals, so
		// removals and edits are reflected: items of 1000 and 500 give 1500, and removing the 500
		// item recomputes 1000.
		Valor rendimentos = new Valor();
		Valor contribuicao = new Valor();
		Valor imposto = new Valor();
		Valor decimo = new Valor();
		Valor irrfDecimo = new Valor();
		for (T item : itens()) {
			rendimentos.append('+', item.getRendRecebidoPJ());
			contribuicao.append('+', item.getContribuicaoPrevOficial());
			imposto.append('+', item.getImpostoRetidoFonte());
			decimo.append('+', item.getDecimoTerceiro());
			irrfDecimo.append('+', item.getIrrfDecimoTerceiro());
		}
		// With no items, each total receives a Valor with nothing appended.
		totaisRendRecebidoPJ.setConteudo(rendimentos);
		totaisContribuicaoPrevOficial.setConteudo(contribuicao);
		totaisImpostoRetidoFonte.setConteudo(imposto);
		totaisDecimoTerceiro.setConteudo(decimo);
		totaisIrrfDecimoTerceiro.setConteudo(irrfDecimo);
	}

	/** Algum rendimento sem nome ou sem CPF/CNPJ válido da fonte pagadora (ou, do dependente, sem CPF). */
	public boolean existeRendimentoComDadosIncompletos() {
		// Stops at the first incomplete item, and an empty collection gives false. For dependents'
		// items, the overriding check also counts an empty dependent CPF.
		for (T item : itens()) {
			if (item.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	public ValorTotalizado getTotaisRendRecebidoPJ() {
		return totaisRendRecebidoPJ;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public ValorTotalizado getTotaisDecimoTerceiro() {
		return totaisDecimoTerceiro;
	}

	public ValorTotalizado getTotaisIrrfDecimoTerceiro() {
		return totaisIrrfDecimoTerceiro;
	}
}
