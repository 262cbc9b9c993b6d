/*
 * Lays out one month of common and day-trade operations as three QuadroMes tables stacked top to
 * bottom. The first pairs each market's result for common operations with the same market for
 * day-trade; the second pairs the net-result calculation of the two; the third holds the month's
 * consolidation in a single value column. Every value is read from the MesRendaVariavel and its
 * two OperacoesRendaVariavel. The aceitaNegativos flag is switched between linha calls, so it
 * holds for the rows added while it is set. adicionar puts each table in its own grid row.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import serpro.ppgd.irpf.rendavariavel.MesRendaVariavel;
import serpro.ppgd.irpf.rendavariavel.OperacoesRendaVariavel;

/**
 * Um mês das operações comuns e day-trade: os resultados de cada mercado nas duas colunas, a
 * apuração do ganho líquido e a consolidação do mês (imposto devido, imposto retido a compensar,
 * imposto a pagar e o imposto pago).
 */
public class PainelMesRendaVariavel extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelMesRendaVariavel(MesRendaVariavel mes) {
		super(new GridBagLayout());
		setBackground(Color.WHITE);
		// c and d come from the same month, so each two-column row below reads the common value
		// first and the day-trade value second.
		OperacoesRendaVariavel c = mes.getOperacoesComuns();
		OperacoesRendaVariavel d = mes.getOperacoesDayTrade();

		QuadroMes resultados = new QuadroMes("Resultados", "Operações Comuns", "Day-Trade");
		// Every market-result row is added with aceitaNegativos true.
		resultados.aceitaNegativos = true;
		resultados.linha("Mercado à vista - ações", c.getMercadoVistaAcoes(), d.getMercadoVistaAcoes());
		resultados.linha("Mercado à vista - ouro", c.getMercadoVistaOuro(), d.getMercadoVistaOuro());
		resultados.linha("Mercado à vista - ouro ativo financeiro fora da bolsa", c.getMercadoVistaOuroForaBolsa(), d.getMercadoVistaOuroForaBolsa());
		resultados.linha("Mercado opções - ações", c.getMercadoOpcoesAcoes(), d.getMercadoOpcoesAcoes());
		resultados.linha("Mercado opções - ouro", c.getMercadoOpcoesOuro(), d.getMercadoOpcoesOuro());
		resultados.linha("Mercado opções - fora de bolsa", c.getMercadoOpcoesForaBolsa(), d.getMercadoOpcoesForaBolsa());
		resultados.linha("Mercado opções - outros", c.getMercadoOpcoesOutros(), d.getMercadoOpcoesOutros());
		resultados.linha("Mercado futuro - dólar dos Estados Unidos", c.getMercadoFuturoDolar(), d.getMercadoFuturoDolar());
		resultados.linha("Mercado futuro - índices", c.getMercadoFuturoIndices(), d.getMercadoFuturoIndices());
		resultados.linha("Mercado futuro - juros", c.getMercadoFuturoJuros(), d.getMercadoFuturoJuros());
		resultados.linha("Mercado futuro - outros", c.getMercadoFuturoOutros(), d.getMercadoFuturoOutros());
		resultados.linha("Mercado a termo - ações/ouro", c.getMercadoTermoAcoesOuro(), d.getMercadoTermoAcoesOuro());
		resultados.linha("Mercado a termo - outros", c.getMercadoTermoOutros(), d.getMercadoTermoOutros());

		QuadroMes apuracao = new QuadroMes("Resultado líquido", "Operações Comuns", "Day-Trade");
		apuracao.aceitaNegativos = true;
		apuracao.linha("Resultado líquido do mês", c.getResultadoLiquido(), d.getResultadoLiquido());
		// From here on the calculation rows are added with the flag false; only the month's net
		// result above was added with it true.
		apuracao.aceitaNegativos = false;
		apuracao.linha("Resultado negativo até o mês anterior", c.getResultadoNegativoMesAnterior(), d.getResultadoNegativoMesAnterior());
		apuracao.linha("Base de cálculo do imposto", c.getBaseCalculo(), d.getBaseCalculo());
		apuracao.linha("Prejuízo a compensar", c.getPrejuizoCompensar(), d.getPrejuizoCompensar());
		apuracao.linha("Alíquota do imposto (%)", c.getAliquota(), d.getAliquota());
		apuracao.linha("Imposto devido", c.getImpostoDevido(), d.getImpostoDevido());

		// Built with one value column, so each consolidation row passes a single month-level
		// value.
		QuadroMes consolidacao = new QuadroMes("Consolidação do mês", "Valor");
		consolidacao.linha("Total do imposto devido", mes.getTotalImpostoDevido());
		consolidacao.linha("IR fonte de Day-Trade no mês", mes.getIrFonteDayTradeMes());
		consolidacao.linha("IR fonte de Day-Trade nos meses anteriores", mes.getIrFonteDayTradeMesesAnteriores());
		consolidacao.linha("IR fonte de Day-Trade a compensar", mes.getIrFonteDayTradeCompensar());
		consolidacao.linha("IR fonte (Lei nº 11.033/2004) no mês", mes.getIrFonteLei11033Mes());
		consolidacao.linha("IR fonte (Lei nº 11.033/2004) nos meses anteriores", mes.getIrFonteLei11033MesesAnteriores());
		consolidacao.linha("IR fonte (Lei nº 11.033/2004) a compensar", mes.getIrFonteLei11033Compensar());
		consolidacao.linha("Imposto a pagar", mes.getImpostoPagar());
		consolidacao.linha("Imposto pago", mes.getImpostoPago());

		// Grid rows 0, 1 and 2 give the top-to-bottom order; adicionar relies on row 2 being the
		// last.
		adicionar(resultados, 0);
		adicionar(apuracao, 1);
		adicionar(consolidacao, 2);
	}

	/**
	 * Each table fills the width of its grid row; the insets leave 6 pixels at the top and sides
	 * and none at the bottom, so the top inset of the next row spaces the tables 6 pixels apart.
	 */
	private void adicionar(JPanel quadro, int linha) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = linha;
		c.weightx = 1;
		// Only the last row takes vertical weight, and the north anchor keeps its table at the top
		// of that cell. For example, in a panel 800 pixels tall whose tables need 600, the 200
		// spare pixels fall below the consolidation table rather than being spread between the
		// three.
		c.weighty = linha == 2 ? 1 : 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(6, 6, 0, 6);
		add(quadro, c);
	}
}
