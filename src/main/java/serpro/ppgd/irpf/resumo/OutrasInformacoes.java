/*
 * Groups five labelled totals owned by this object. Four are taxes settled outside the annual
 * adjustment: capital gains, their deferred part, gains in foreign currency and net gains in
 * variable income. The fifth is total electoral donations. The getters return the field instances
 * themselves. The object holds its declaration only weakly.
 */
package serpro.ppgd.irpf.resumo;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Outras Informações do resumo: impostos apurados fora do ajuste anual (ganhos de capital, renda
 * variável, moeda estrangeira) e o total das doações a campanhas eleitorais.
 */
public class OutrasInformacoes extends ObjetoNegocio {

	/**
	 * Held weakly, so this part of the summary does not by itself keep the declaration reachable.
	 * Transient, so Java serialization leaves it out. Package-private, so other classes in the
	 * resumo package can read it.
	 */
	final transient WeakReference<DeclaracaoIRPF> declaracao;

	private final ValorTotalizado impostoDevidoGCAP = new ValorTotalizado(this, "Imposto devido sobre ganhos de capital");
	private final ValorTotalizado impostoDiferidoGCAP = new ValorTotalizado(this, "Imposto diferido dos ganhos de capital");
	private final ValorTotalizado impostoDevidoGCME = new ValorTotalizado(this, "Imposto devido sobre ganhos de capital em moeda estrangeira");
	private final ValorTotalizado impostoDevidoRendaVariavel = new ValorTotalizado(this, "Imposto devido sobre ganhos líquidos em renda variável");
	private final ValorTotalizado totalDoacoesCampanhasEleitorais = new ValorTotalizado(this, "Total das doações a partidos políticos e candidatos");

	/**
	 * Unlike the Modelo subclasses, the constructor passes nothing to its superclass and only
	 * stores the declaration.
	 */
	public OutrasInformacoes(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	public ValorTotalizado getImpostoDevidoGCAP() {
		return impostoDevidoGCAP;
	}

	public ValorTotalizado getImpostoDiferidoGCAP() {
		return impostoDiferidoGCAP;
	}

	public ValorTotalizado getImpostoDevidoGCME() {
		return impostoDevidoGCME;
	}

	public ValorTotalizado getImpostoDevidoRendaVariavel() {
		return impostoDevidoRendaVariavel;
	}

	public ValorTotalizado getTotalDoacoesCampanhasEleitorais() {
		return totalDoacoesCampanhasEleitorais;
	}
}
