/*
 * Groups the Brazil sheets of the rural activity. The only link between them is that the result
 * calculation reads the receipts and expenses object created here.
 */
package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.atividaderural.DividasAR;
import serpro.ppgd.irpf.atividaderural.MovimentacaoRebanho;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A atividade rural exercida no Brasil: imóveis explorados, receitas e despesas, apuração do
 * resultado, movimentação do rebanho e dívidas.
 */
public class Brasil extends ObjetoNegocio {

	private final IdentificacaoImovel identificacaoImovel = new IdentificacaoImovel();
	private final ReceitasDespesas receitasDespesas = new ReceitasDespesas();
	/**
	 * Must stay after receitasDespesas, because field initializers run in textual order and that
	 * object must already exist here. Sharing this instance is what keeps the result calculation
	 * in step with the monthly totals.
	 */
	private final ApuracaoResultadoBrasil apuracaoResultado = new ApuracaoResultadoBrasil(receitasDespesas);
	private final MovimentacaoRebanho movimentacaoRebanho = new MovimentacaoRebanho();
	private final DividasAR dividas = new DividasAR();

	public IdentificacaoImovel getIdentificacaoImovel() {
		return identificacaoImovel;
	}

	public ReceitasDespesas getReceitasDespesas() {
		return receitasDespesas;
	}

	public ApuracaoResultadoBrasil getApuracaoResultado() {
		return apuracaoResultado;
	}

	public MovimentacaoRebanho getMovimentacaoRebanho() {
		return movimentacaoRebanho;
	}

	public DividasAR getDividas() {
		return dividas;
	}
}
