/*
 * Calculates one month of variable-income tax. apurar first runs both operation columns, passing
 * each the loss left in the same column of the previous month, and adds their tax due. It then
 * uses the day-trade withholding, and after it the Lei 11.033 withholding, against that amount.
 * What is left of each withholding is stored for the next month to read. Months must therefore be
 * calculated in calendar order, with the previous month already done.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Um mês da renda variável (operações comuns e day-trade) e a sua consolidação: o imposto devido
 * das duas colunas, menos o imposto retido na fonte sobre day-trade e o retido pela Lei nº
 * 11.033/2004 (os do mês e as sobras dos meses anteriores do ano), dá o imposto a pagar; o que
 * sobra do retido passa ao mês seguinte.
 */
public class MesRendaVariavel extends ObjetoNegocio {

	/**
	 * The two columns keep separate loss chains; apurar links each one only to the same column of
	 * the previous month.
	 */
	private final OperacoesRendaVariavel operacoesComuns;
	private final OperacoesRendaVariavel operacoesDayTrade;
	private final ValorTotalizado totalImpostoDevido = new ValorTotalizado(this, "Total do imposto devido");
	private final ValorMonetario irFonteDayTradeMes = new ValorMonetario(this, "IR fonte de Day-Trade no mês");
	private final ValorTotalizado irFonteDayTradeMesesAnteriores = new ValorTotalizado(this, "IR fonte de Day-Trade nos meses anteriores");
	private final ValorTotalizado irFonteDayTradeCompensar = new ValorTotalizado(this, "IR fonte de Day-Trade a compensar");
	private final ValorMonetario irFonteLei11033Mes = new ValorMonetario(this, "IR fonte (Lei nº 11.033/2004) no mês");
	private final ValorTotalizado irFonteLei11033MesesAnteriores = new ValorTotalizado(this, "IR fonte (Lei nº 11.033/2004) nos meses anteriores");
	private final ValorTotalizado irFonteLei11033Compensar = new ValorTotalizado(this, "IR fonte (Lei nº 11.033/2004) a compensar");
	private final ValorTotalizado impostoPagar = new ValorTotalizado(this, "Imposto a pagar");
	private final ValorMonetario impostoPago = new ValorMonetario(this, "Imposto pago");

	/** 1 a 12. */
	private final transient int mes;

	/**
	 * Both columns get the month number, their own rate text and the same ficha as the month.
	 */
	MesRendaVariavel(int mes, String ficha) {
		this.mes = mes;
		operacoesComuns = new OperacoesRendaVariavel(mes, OperacoesRendaVariavel.ALIQUOTA_COMUNS);
		operacoesDayTrade = new OperacoesRendaVariavel(mes, OperacoesRendaVariavel.ALIQUOTA_DAY_TRADE);
		setFicha(ficha);
		operacoesComuns.setFicha(ficha);
		operacoesDayTrade.setFicha(ficha);
	}

	/** Apura as duas colunas e consolida o mês; anterior é o mês anterior (null em janeiro). */
	void apurar(MesRendaVariavel anterior) {
		// Each column is calculated before its tax due is read below. In January the argument is
		// null, so no loss is carried in.
		operacoesComuns.apurar(anterior == null ? null : anterior.operacoesComuns.getPrejuizoCompensar());
		operacoesDayTrade.apurar(anterior == null ? null : anterior.operacoesDayTrade.getPrejuizoCompensar());
		BigDecimal devido = operacoesComuns.getImpostoDevido().getConteudo().add(operacoesDayTrade.getImpostoDevido().getConteudo());
		totalImpostoDevido.setConteudo(devido);

		// Reads the leftover stored by the previous month's apurar, so that month must already be
		// calculated; January starts from zero.
		irFonteDayTradeMesesAnteriores.setConteudo(anterior == null ? BigDecimal.ZERO : anterior.irFonteDayTradeCompensar.getConteudo());
		BigDecimal dayTrade = irFonteDayTradeMes.getConteudo().add(irFonteDayTradeMesesAnteriores.getConteudo());
		// Only as much withholding as the tax due is used. With 100 due and a day-trade credit of
		// 30, 30 is used, 0 carries over and 70 stays due. With 20 due and a credit of 30, 20 is
		// used, 10 carries over and 0 stays due.
		BigDecimal usadoDayTrade = dayTrade.min(devido);
		irFonteDayTradeCompensar.setConteudo(dayTrade.subtract(usadoDayTrade));
		devido = devido.subtract(usadoDayTrade);

		// The Lei 11.033 credit is used second, against what is left after day-trade. Continuing
		// the first example, with 70 due and 15 available, 15 is used and 55 goes to impostoPagar.
		irFonteLei11033MesesAnteriores.setConteudo(anterior == null ? BigDecimal.ZERO : anterior.irFonteLei11033Compensar.getConteudo());
		BigDecimal lei11033 = irFonteLei11033Mes.getConteudo().add(irFonteLei11033MesesAnteriores.getConteudo());
		BigDecimal usadoLei11033 = lei11033.min(devido);
		irFonteLei11033Compensar.setConteudo(lei11033.subtract(usadoLei11033));
		// With non-negative inputs the result never drops below zero, because each use of a credit
		// is capped by the amount still due. impostoPago is not changed by this calculation.
		impostoPagar.setConteudo(devido.subtract(usadoLei11033));
	}

	public int getMes() {
		return mes;
	}

	public OperacoesRendaVariavel getOperacoesComuns() {
		return operacoesComuns;
	}

	public OperacoesRendaVariavel getOperacoesDayTrade() {
		return operacoesDayTrade;
	}

	public ValorTotalizado getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public ValorMonetario getIrFonteDayTradeMes() {
		return irFonteDayTradeMes;
	}

	public ValorTotalizado getIrFonteDayTradeMesesAnteriores() {
		return irFonteDayTradeMesesAnteriores;
	}

	public ValorTotalizado getIrFonteDayTradeCompensar() {
		return irFonteDayTradeCompensar;
	}

	public ValorMonetario getIrFonteLei11033Mes() {
		return irFonteLei11033Mes;
	}

	public ValorTotalizado getIrFonteLei11033MesesAnteriores() {
		return irFonteLei11033MesesAnteriores;
	}

	public ValorTotalizado getIrFonteLei11033Compensar() {
		return irFonteLei11033Compensar;
	}

	public ValorTotalizado getImpostoPagar() {
		return impostoPagar;
	}

	public ValorMonetario getImpostoPago() {
		return impostoPago;
	}
}
