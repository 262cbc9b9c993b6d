package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;

/**
 * Um mês das operações com cotas de fundos de investimento imobiliário: a apuração do ganho
 * líquido (alíquota de 20%) e o imposto a pagar, descontado o imposto retido na fonte no mês e o
 * que sobrou dos meses anteriores do ano.
 */
public class MesFundosInvestimentos extends ApuracaoMensal {

	public static final String ALIQUOTA = "20,00";

	private final ValorMonetario resultadoLiquido = new ValorMonetario(this, "Resultado líquido do mês");
	private final ValorMonetario impostoRetidoFonte = new ValorMonetario(this, "Imposto retido na fonte no mês");
	private final ValorTotalizado impostoRetidoMesesAnteriores = new ValorTotalizado(this, "Imposto retido nos meses anteriores");
	private final ValorTotalizado impostoRetidoCompensar = new ValorTotalizado(this, "Imposto retido a compensar");
	private final ValorTotalizado impostoPagar = new ValorTotalizado(this, "Imposto a pagar");
	private final ValorMonetario impostoPago = new ValorMonetario(this, "Imposto pago");

	/** 1 a 12. */
	private final transient int mes;

	/**
	 * Both the aliquota and the ficha are fixed here. Every month of the year gets the same rate.
	 */
	MesFundosInvestimentos(int mes, String ficha) {
		super(mes, ALIQUOTA);
		this.mes = mes;
		setFicha(ficha);
	}

	/** Apura o mês; anterior é o mês anterior (null em janeiro). */
	void apurar(MesFundosInvestimentos anterior) {
		// The loss still to offset from the previous month feeds this month's base; null in
		// January means nothing is carried in.
		apurar(anterior == null ? null : anterior.getPrejuizoCompensar());
		// Reads what the previous month left over, so the previous month must already be apurado
		// in this run.
		impostoRetidoMesesAnteriores.setConteudo(anterior == null ? BigDecimal.ZERO : anterior.impostoRetidoCompensar.getConteudo());
		BigDecimal retido = impostoRetidoFonte.getConteudo().add(impostoRetidoMesesAnteriores.getConteudo());
		BigDecimal devido = getImpostoDevido().getConteudo();
		// Withheld tax covers at most the tax due. With retido 80 and devido 50, 50 is used, 30
		// carries to the next month and 0 is paid. With retido 30 and devido 50, 20 is paid and
		// nothing carries.
		BigDecimal usado = retido.min(devido);
		impostoRetidoCompensar.setConteudo(retido.subtract(usado));
		impostoPagar.setConteudo(devido.subtract(usado));
	}

	public int getMes() {
		return mes;
	}

	@Override
	public ValorMonetario getResultadoLiquido() {
		return resultadoLiquido;
	}

	public ValorMonetario getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public ValorTotalizado getImpostoRetidoMesesAnteriores() {
		return impostoRetidoMesesAnteriores;
	}

	public ValorTotalizado getImpostoRetidoCompensar() {
		return impostoRetidoCompensar;
	}

	public ValorTotalizado getImpostoPagar() {
		return impostoPagar;
	}

	public ValorMonetario getImpostoPago() {
		return impostoPago;
	}
}
