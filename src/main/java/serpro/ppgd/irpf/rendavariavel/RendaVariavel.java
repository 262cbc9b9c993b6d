package serpro.ppgd.irpf.rendavariavel;

import java.util.LinkedHashMap;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha da renda variável (operações comuns e day-trade) do titular: os doze meses, apurados em
 * sequência porque os prejuízos e o imposto retido a compensar passam de um mês ao seguinte.
 */
public class RendaVariavel extends ObjetoNegocio {

	public static final String NOME_FICHA = "Renda Variável - Operações Comuns/Day-Trade";
	/** Nomes dos meses; a ficha de cada mês termina pelo nome, de que se tira a sigla da aba. */
	static final String[] NOMES_MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto",
			"Setembro", "Outubro", "Novembro", "Dezembro" };

	/** Chaves do mapa de totais anuais (obterTotalAnual). */
	public static final String TOTAL_RESULTADOS_LIQUIDOS = "TotalResultadosLiquidos";
	public static final String TOTAL_RESULTADOS_NEGATIVOS = "TotalResultadosNegativos";
	public static final String BASE_CALCULO_IMPOSTO = "BaseCalculoImposto";
	public static final String PREJUIZO_COMPENSAR = "PrejuizoCompensar";
	public static final String IMPOSTO_DEVIDO = "ImpostoDevido";
	public static final String IMPOSTO_DEVIDO_CONSOLIDACAO = "ImpostoDevidoConsolidacao";
	public static final String IR_DAY_TRADE_MESES_ANTERIORES = "IRDayTradeMesesAnteriores";
	public static final String IR_DAY_TRADE_COMPENSAR = "IRDayTradeCompensar";
	public static final String TOTAL_IMPOSTO_A_PAGAR = "TotalImpostoAPagar";

	private final MesRendaVariavel janeiro;
	private final MesRendaVariavel fevereiro;
	private final MesRendaVariavel marco;
	private final MesRendaVariavel abril;
	private final MesRendaVariavel maio;
	private final MesRendaVariavel junho;
	private final MesRendaVariavel julho;
	private final MesRendaVariavel agosto;
	private final MesRendaVariavel setembro;
	private final MesRendaVariavel outubro;
	private final MesRendaVariavel novembro;
	private final MesRendaVariavel dezembro;
	private final ValorTotalizado totalImpostoRetidoFonteLei11033 = new ValorTotalizado(this, "Total do IR fonte (Lei nº 11.033/2004)");

	private final transient MesRendaVariavel[] meses;
	/** Evita refazer a apuração por causa dos campos que ela mesma altera. */
	private transient boolean apurando;

	public RendaVariavel(DeclaracaoIRPF dec) {
		this(NOME_FICHA);
	}

	/** As fichas dos meses são "ficha - Mês". */
	RendaVariavel(String ficha) {
		setFicha(ficha);
		meses = new MesRendaVariavel[12];
		for (int i = 0; i < 12; i++) {
			// Month i of the array is month i + 1, and its ficha is "ficha - Nome", for example
			// "ficha - Março" for index 2.
			meses[i] = new MesRendaVariavel(i + 1, ficha + " - " + NOMES_MESES[i]);
		}
		janeiro = meses[0];
		fevereiro = meses[1];
		marco = meses[2];
		abril = meses[3];
		maio = meses[4];
		junho = meses[5];
		julho = meses[6];
		agosto = meses[7];
		setembro = meses[8];
		outubro = meses[9];
		novembro = meses[10];
		dezembro = meses[11];
		// One observer serves all twelve months and both columns of each. A change in any month
		// can alter what carries into every later month, so it triggers a full re-apuração of the
		// year.
		Observador apuracao = new Observador() {

			@Override
			public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
				apurar();
			}
		};
		for (MesRendaVariavel mes : meses) {
			mes.addObservador(apuracao);
			mes.getOperacoesComuns().addObservador(apuracao);
			mes.getOperacoesDayTrade().addObservador(apuracao);
		}
	}

	/** Apura os meses em ordem e soma o imposto retido pela Lei nº 11.033/2004. */
	private void apurar() {
		// Apuração writes fields that notify this same observer. Without this guard each write
		// would start the apuração again, recursively.
		if (apurando) {
			return;
		}
		apurando = true;
		try {
			MesRendaVariavel anterior = null;
			Valor retido = new Valor();
			// Months run from January to December. Each month reads the previous month's carried
			// losses and credits, so the order cannot change.
			for (MesRendaVariavel mes : meses) {
				mes.apurar(anterior);
				// The annual Lei 11.033 total sums only what was withheld in each month, not the
				// amounts carried forward. Carried amounts would count the same tax more than
				// once.
				retido.append('+', mes.getIrFonteLei11033Mes());
				anterior = mes;
			}
			totalImpostoRetidoFonteLei11033.setConteudo(retido);
		} finally {
			apurando = false;
		}
	}

	/**
	 * Os totais anuais de cada linha da apuração e da consolidação (soma dos doze meses), pelas
	 * chaves TOTAL_RESULTADOS_LIQUIDOS ... TOTAL_IMPOSTO_A_PAGAR.
	 */
	public Map<String, Valor> obterTotalAnual() {
		Map<String, Valor> total = novoTotalAnual();
		for (MesRendaVariavel mes : meses) {
			// Both columns of each month add into the same annual lines.
			for (OperacoesRendaVariavel op : new OperacoesRendaVariavel[] { mes.getOperacoesComuns(), mes.getOperacoesDayTrade() }) {
				total.get(TOTAL_RESULTADOS_LIQUIDOS).append('+', op.getResultadoLiquido());
				total.get(TOTAL_RESULTADOS_NEGATIVOS).append('+', op.getResultadoNegativoMesAnterior());
				total.get(BASE_CALCULO_IMPOSTO).append('+', op.getBaseCalculo());
				total.get(PREJUIZO_COMPENSAR).append('+', op.getPrejuizoCompensar());
				total.get(IMPOSTO_DEVIDO).append('+', op.getImpostoDevido());
			}
			// Consolidation lines belong to the month, not the column, so they are added once per
			// month.
			total.get(IMPOSTO_DEVIDO_CONSOLIDACAO).append('+', mes.getTotalImpostoDevido());
			total.get(IR_DAY_TRADE_MESES_ANTERIORES).append('+', mes.getIrFonteDayTradeMesesAnteriores());
			total.get(IR_DAY_TRADE_COMPENSAR).append('+', mes.getIrFonteDayTradeCompensar());
			total.get(TOTAL_IMPOSTO_A_PAGAR).append('+', mes.getImpostoPagar());
		}
		return total;
	}

	/** Um mapa de totais anuais zerados, com todas as chaves. */
	static Map<String, Valor> novoTotalAnual() {
		// LinkedHashMap keeps the keys in insertion order, so iteration follows the order of the
		// apuração lines.
		Map<String, Valor> total = new LinkedHashMap<String, Valor>();
		for (String chave : new String[] { TOTAL_RESULTADOS_LIQUIDOS, TOTAL_RESULTADOS_NEGATIVOS, BASE_CALCULO_IMPOSTO,
				PREJUIZO_COMPENSAR, IMPOSTO_DEVIDO, IMPOSTO_DEVIDO_CONSOLIDACAO, IR_DAY_TRADE_MESES_ANTERIORES,
				IR_DAY_TRADE_COMPENSAR, TOTAL_IMPOSTO_A_PAGAR }) {
			total.put(chave, new Valor());
		}
		return total;
	}

	/** Soma em total, chave a chave, os valores de parcela (as chaves que faltam em total são criadas). */
	public static void somarTotalAnual(Map<String, Valor> total, Map<String, Valor> parcela) {
		// The Valor objects already in total are changed in place. Keys present only in total stay
		// unchanged, and keys present only in parcela are added.
		for (Map.Entry<String, Valor> e : parcela.entrySet()) {
			Valor v = total.get(e.getKey());
			if (v == null) {
				total.put(e.getKey(), v = new Valor());
			}
			v.append('+', e.getValue());
		}
	}

	/** O mês (1 a 12). */
	public MesRendaVariavel getMes(int mes) {
		// Months outside 1 to 12 throw ArrayIndexOutOfBoundsException.
		return meses[mes - 1];
	}

	public ValorTotalizado getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}

	public MesRendaVariavel getJaneiro() {
		return janeiro;
	}

	public MesRendaVariavel getFevereiro() {
		return fevereiro;
	}

	public MesRendaVariavel getMarco() {
		return marco;
	}

	public MesRendaVariavel getAbril() {
		return abril;
	}

	public MesRendaVariavel getMaio() {
		return maio;
	}

	public MesRendaVariavel getJunho() {
		return junho;
	}

	public MesRendaVariavel getJulho() {
		return julho;
	}

	public MesRendaVariavel getAgosto() {
		return agosto;
	}

	public MesRendaVariavel getSetembro() {
		return setembro;
	}

	public MesRendaVariavel getOutubro() {
		return outubro;
	}

	public MesRendaVariavel getNovembro() {
		return novembro;
	}

	public MesRendaVariavel getDezembro() {
		return dezembro;
	}
}
