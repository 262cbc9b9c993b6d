/*
 * One operation column of a month. The thirteen market results are typed in. apurar adds them into
 * the month's net result, then hands over to the inherited monthly step with the loss carried in
 * from the previous month. MesRendaVariavel creates two of these per month, one per rate, and
 * chains each one to the same-rate column of the previous month.
 */
package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Valor;

/**
 * Uma coluna do mês de renda variável, operações comuns (alíquota de 15%) ou day-trade (20%): o
 * resultado de cada mercado, positivo ou negativo, e a apuração do ganho líquido. Os prejuízos de
 * cada coluna só se compensam com ganhos da mesma coluna.
 */
public class OperacoesRendaVariavel extends ApuracaoMensal {

	/**
	 * Rates are text with a comma as decimal separator and are passed to the superclass
	 * constructor; MesRendaVariavel picks one for each column.
	 */
	public static final String ALIQUOTA_COMUNS = "15,00";
	public static final String ALIQUOTA_DAY_TRADE = "20,00";

	private final ValorMonetario mercadoVistaAcoes = new ValorMonetario(this, "Mercado à vista - ações");
	private final ValorMonetario mercadoVistaOuro = new ValorMonetario(this, "Mercado à vista - ouro");
	private final ValorMonetario mercadoVistaOuroForaBolsa = new ValorMonetario(this, "Mercado à vista - ouro ativo financeiro fora da bolsa");
	private final ValorMonetario mercadoOpcoesAcoes = new ValorMonetario(this, "Mercado opções - ações");
	private final ValorMonetario mercadoOpcoesOuro = new ValorMonetario(this, "Mercado opções - ouro");
	private final ValorMonetario mercadoOpcoesForaBolsa = new ValorMonetario(this, "Mercado opções - fora de bolsa");
	private final ValorMonetario mercadoOpcoesOutros = new ValorMonetario(this, "Mercado opções - outros");
	private final ValorMonetario mercadoFuturoDolar = new ValorMonetario(this, "Mercado futuro - dólar dos Estados Unidos");
	private final ValorMonetario mercadoFuturoIndices = new ValorMonetario(this, "Mercado futuro - índices");
	private final ValorMonetario mercadoFuturoJuros = new ValorMonetario(this, "Mercado futuro - juros");
	private final ValorMonetario mercadoFuturoOutros = new ValorMonetario(this, "Mercado futuro - outros");
	private final ValorMonetario mercadoTermoAcoesOuro = new ValorMonetario(this, "Mercado a termo - ações/ouro");
	private final ValorMonetario mercadoTermoOutros = new ValorMonetario(this, "Mercado a termo - outros");
	private final ValorTotalizado resultadoLiquido = new ValorTotalizado(this, "Resultado líquido do mês");

	/**
	 * Lists every market field that enters the net result. A new market field must also be added
	 * here, or it will not be summed. The array is transient, so it is left out of serialization.
	 */
	private final transient ValorMonetario[] mercados = { mercadoVistaAcoes, mercadoVistaOuro, mercadoVistaOuroForaBolsa,
			mercadoOpcoesAcoes, mercadoOpcoesOuro, mercadoOpcoesForaBolsa, mercadoOpcoesOutros, mercadoFuturoDolar,
			mercadoFuturoIndices, mercadoFuturoJuros, mercadoFuturoOutros, mercadoTermoAcoesOuro, mercadoTermoOutros };

	OperacoesRendaVariavel(int mes, String aliquota) {
		super(mes, aliquota);
	}

	@Override
	void apurar(Valor prejuizoMesAnterior) {
		// Starts from a new Valor on each call, so sums from earlier calls do not pile up.
		Valor soma = new Valor();
		for (ValorMonetario mercado : mercados) {
			soma.append('+', mercado);
		}
		resultadoLiquido.setConteudo(soma);
		super.apurar(prejuizoMesAnterior);
	}

	@Override
	public ValorTotalizado getResultadoLiquido() {
		return resultadoLiquido;
	}

	public ValorMonetario getMercadoVistaAcoes() {
		return mercadoVistaAcoes;
	}

	public ValorMonetario getMercadoVistaOuro() {
		return mercadoVistaOuro;
	}

	public ValorMonetario getMercadoVistaOuroForaBolsa() {
		return mercadoVistaOuroForaBolsa;
	}

	public ValorMonetario getMercadoOpcoesAcoes() {
		return mercadoOpcoesAcoes;
	}

	public ValorMonetario getMercadoOpcoesOuro() {
		return mercadoOpcoesOuro;
	}

	public ValorMonetario getMercadoOpcoesForaBolsa() {
		return mercadoOpcoesForaBolsa;
	}

	public ValorMonetario getMercadoOpcoesOutros() {
		return mercadoOpcoesOutros;
	}

	public ValorMonetario getMercadoFuturoDolar() {
		return mercadoFuturoDolar;
	}

	public ValorMonetario getMercadoFuturoIndices() {
		return mercadoFuturoIndices;
	}

	public ValorMonetario getMercadoFuturoJuros() {
		return mercadoFuturoJuros;
	}

	public ValorMonetario getMercadoFuturoOutros() {
		return mercadoFuturoOutros;
	}

	public ValorMonetario getMercadoTermoAcoesOuro() {
		return mercadoTermoAcoesOuro;
	}

	public ValorMonetario getMercadoTermoOutros() {
		return mercadoTermoOutros;
	}
}
