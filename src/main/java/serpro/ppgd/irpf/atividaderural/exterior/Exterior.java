/*
 * Groups the abroad sheets of the rural activity in the same way as Brasil. Here, though, receipts
 * and expenses are one item per country, and the result calculation works from their dollar
 * totals.
 */
package serpro.ppgd.irpf.atividaderural.exterior;

import serpro.ppgd.irpf.atividaderural.DividasAR;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A atividade rural exercida no exterior: imóveis explorados, receitas e despesas por país,
 * apuração do resultado, movimentação do rebanho e dívidas.
 */
public class Exterior extends ObjetoNegocio {

	/**
	 * This IdentificacaoImovel is the abroad package's collection of plain ImovelAR, without the
	 * Nirf of the Brazil one.
	 */
	private final IdentificacaoImovel identificacaoImovel = new IdentificacaoImovel();
	private final ColecaoReceitasDespesas receitasDespesas = new ColecaoReceitasDespesas();
	/**
	 * Declared after receitasDespesas so that the shared collection exists when it is passed in.
	 */
	private final ApuracaoResultadoExterior apuracaoResultado = new ApuracaoResultadoExterior(receitasDespesas);
	private final MovimentacaoRebanho movimentacaoRebanho = new MovimentacaoRebanho();
	private final DividasAR dividas = new DividasAR();

	public IdentificacaoImovel getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	public ColecaoReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	public ApuracaoResultadoExterior getApuracaoResultado() {
		return apuracaoResultado;
	}

	public MovimentacaoRebanho getMovimentacaoRebanho() {
		return movimentacaoRebanho;
	}

	public DividasAR getDividas() {
		return dividas;
	}
}
