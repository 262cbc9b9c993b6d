/*
 * Keeps four column totals over PJ income items whose tax has suspended enforceability, for the
 * titular or the dependents. ColecaoTotalizada reruns totalizar on each insertion, removal or item
 * field change, so every total is rebuilt from the current items. The declaration is held weakly
 * for subclasses to pass to new items.
 */
package serpro.ppgd.irpf.rendpj;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos de PJ com exigibilidade suspensa (do titular ou dos dependentes) com os totais de
 * cada coluna.
 */
public abstract class ColecaoRendPJComExigibilidadeAb<T extends RendPJComExigibilidadeTitular> extends ColecaoTotalizada<T> {

	private final ValorTotalizado totaisRendPJExigSuspensa = new ValorTotalizado(this, "Total dos rendimentos com exigibilidade suspensa");
	private final ValorTotalizado totaisContribuicaoPrevOficial = new ValorTotalizado(this, "Total da contribuição previdenciária oficial");
	private final ValorTotalizado totaisImpostoRetidoFonte = new ValorTotalizado(this, "Total do imposto retido na fonte");
	private final ValorTotalizado totaisDepositoJudicial = new ValorTotalizado(this, "Total dos depósitos judiciais do imposto");

	/**
	 * Weak so the collection does not keep the declaration alive; get() returns null once it has
	 * been collected.
	 */
	protected final transient WeakReference<DeclaracaoIRPF> declaracao;

	ColecaoRendPJComExigibilidadeAb(DeclaracaoIRPF dec, String ficha) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(ficha);
	}

	@Override
	protected void totalizar() {
		// Each call starts from new values, so totals follow removals and edits: deposits of 200
		// and 300 give 500, and editing 300 to 100 recomputes 300.
		Valor rendimentos = new Valor();
		Valor contribuicao = new Valor();
		Valor imposto = new Valor();
		Valor deposito = new Valor();
		for (T item : itens()) {
			rendimentos.append('+', item.getRendExigSuspensa());
			contribuicao.append('+', item.getContribuicaoPrevOficial());
			imposto.append('+', item.getImpostoRetidoFonte());
			deposito.append('+', item.getDepositoJudicial());
		}
		// An empty collection sets each total to a Valor with nothing appended.
		totaisRendPJExigSuspensa.setConteudo(rendimentos);
		totaisContribuicaoPrevOficial.setConteudo(contribuicao);
		totaisImpostoRetidoFonte.setConteudo(imposto);
		totaisDepositoJudicial.setConteudo(deposito);
	}

	public ValorTotalizado getTotaisRendPJExigSuspensa() {
		return totaisRendPJExigSuspensa;
	}

	public ValorTotalizado getTotaisContribuicaoPrevOficial() {
		return totaisContribuicaoPrevOficial;
	}

	public ValorTotalizado getTotaisImpostoRetidoFonte() {
		return totaisImpostoRetidoFonte;
	}

	public ValorTotalizado getTotaisDepositoJudicial() {
		return totaisDepositoJudicial;
	}
}
