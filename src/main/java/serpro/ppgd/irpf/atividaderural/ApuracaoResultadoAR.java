package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * A parte da apuração do resultado da atividade rural comum ao Brasil e ao exterior: a partir do
 * resultado I e da receita bruta (em reais), a compensação dos prejuízos de anos anteriores, a
 * opção pelo limite de 20% da receita bruta, o resultado tributável e o prejuízo que resta
 * compensar. As subclasses dizem de onde vêm o resultado I e a receita.
 */
public abstract class ApuracaoResultadoAR extends ObjetoNegocio {

	public static final String NOME_FICHA = "Apuração do Resultado";

	private static final BigDecimal VINTE_POR_CENTO = new BigDecimal("0.20");

	private final ValorMonetario prejuizoExercicioAnterior = new ValorMonetario(this, "Saldo de prejuízo(s) a compensar de exercício(s) anterior(es)");
	private final ValorTotalizado compensacaoPrejuizoExerciciosAnteriores = new ValorTotalizado(this, "Compensação de prejuízo(s) de exercício(s) anterior(es)");
	private final ValorTotalizado limiteVintePorCentoReceitaBruta = new ValorTotalizado(this, "Limite de 20% da receita bruta");
	private final Logico opcaoFormaApuracao = new Logico(this, "Opção pela forma de apuração do resultado tributável");
	private final ValorTotalizado resultadoTributavel = new ValorTotalizado(this, "Resultado tributável");
	private final ValorTotalizado resultadoNaoTributavel = new ValorTotalizado(this, "Resultado não tributável");
	private final ValorTotalizado prejuizoCompensar = new ValorTotalizado(this, "Saldo de prejuízo a compensar");
	/**
	 * Neither this nor valorAdiantamento enters apurar or triggers a recalculation.
	 */
	private final ValorMonetario receitaRecebidaContaVenda = new ValorMonetario(this, "Receita recebida por conta de venda para entrega futura");
	private final ValorMonetario valorAdiantamento = new ValorMonetario(this, "Valor dos adiantamentos por conta de venda para entrega futura");

	protected ApuracaoResultadoAR() {
		setFicha(NOME_FICHA);
		opcaoFormaApuracao.addOpcao(Logico.NAO, "Resultado apurado");
		opcaoFormaApuracao.addOpcao(Logico.SIM, "Limite de 20% da receita bruta");
		// The constructor only wires observers and never calls recalcular, because subclass fields
		// such as the receitas source are assigned after it returns.
		Observador calculo = new Observador() {
			@Override
			public void notifica(Object origem, String evento, Object antigo, Object novo) {
				recalcular();
			}
		};
		// Subclasses also watch their own receita and despesa totals; these two observers cover
		// the inputs kept here.
		prejuizoExercicioAnterior.addObservador(calculo);
		opcaoFormaApuracao.addObservador(calculo);
	}

	/** Refaz a apuração a partir dos dados de que ela depende. */
	protected abstract void recalcular();

	/**
	 * Apura o resultado tributável. Com a opção pelo limite, tributa-se 20% da receita bruta, o que
	 * excede esse limite no resultado I não é tributável e os prejuízos anteriores deixam de poder
	 * ser compensados. Sem ela, o resultado I positivo é compensado com os prejuízos anteriores,
	 * sem limite, e o negativo soma-se ao prejuízo a compensar.
	 */
	protected void apurar(BigDecimal resultadoI, BigDecimal receitaBruta) {
		// Rounded half up to cents: a receita of 1.234,57 gives 246,914 and so a limit of 246,91.
		BigDecimal limite = receitaBruta.multiply(VINTE_POR_CENTO).setScale(2, RoundingMode.HALF_UP);
		BigDecimal prejuizoAnterior = prejuizoExercicioAnterior.getConteudo();
		limiteVintePorCentoReceitaBruta.setConteudo(limite);
		// Any value other than SIM, blank included, takes the resultado apurado path.
		if (Logico.SIM.equals(opcaoFormaApuracao.naoFormatado())) {
			compensacaoPrejuizoExerciciosAnteriores.setConteudo(BigDecimal.ZERO);
			resultadoTributavel.setConteudo(limite);
			// Resultado I 50.000,00 and receita 100.000,00 give a tributável of 20.000,00 and a
			// não tributável of 30.000,00.
			resultadoNaoTributavel.setConteudo(resultadoI.subtract(limite).max(BigDecimal.ZERO));
			prejuizoCompensar.setConteudo(BigDecimal.ZERO);
		} else {
			BigDecimal compensacao = resultadoI.signum() > 0 ? resultadoI.min(prejuizoAnterior.max(BigDecimal.ZERO)) : BigDecimal.ZERO;
			compensacaoPrejuizoExerciciosAnteriores.setConteudo(compensacao);
			resultadoTributavel.setConteudo(resultadoI.subtract(compensacao).max(BigDecimal.ZERO));
			resultadoNaoTributavel.setConteudo(BigDecimal.ZERO);
			// Prejuízo 5.000,00 and resultado I -10.000,00 give no compensação and a saldo of
			// 15.000,00. Resultado I 30.000,00 against a prejuízo of 50.000,00 leaves 20.000,00.
			prejuizoCompensar.setConteudo(prejuizoAnterior.subtract(compensacao).add(resultadoI.min(BigDecimal.ZERO).negate()));
		}
	}

	/** Limpa os dados e refaz a apuração, que continua a refletir as receitas e despesas. */
	@Override
	public void clear() {
		// Cleared first, so recalcular works from the cleared prejuízo and opção while the
		// receitas, held elsewhere, are still present.
		super.clear();
		recalcular();
	}

	public ValorMonetario getPrejuizoExercicioAnterior() {
		return prejuizoExercicioAnterior;
	}

	public ValorTotalizado getCompensacaoPrejuizoExerciciosAnteriores() {
		return compensacaoPrejuizoExerciciosAnteriores;
	}

	public ValorTotalizado getLimiteVintePorCentoReceitaBruta() {
		return limiteVintePorCentoReceitaBruta;
	}

	/** "S" para a opção pelo limite de 20% da receita bruta, "N" para o resultado apurado. */
	public Logico getOpcaoFormaApuracao() {
		return opcaoFormaApuracao;
	}

	public ValorTotalizado getResultadoTributavel() {
		return resultadoTributavel;
	}

	public ValorTotalizado getResultadoNaoTributavel() {
		return resultadoNaoTributavel;
	}

	public ValorTotalizado getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public ValorMonetario getReceitaRecebidaContaVenda() {
		return receitaRecebidaContaVenda;
	}

	public ValorMonetario getValorAdiantamento() {
		return valorAdiantamento;
	}
}
