/*
 * Keeps the holder's twelve monthly real-estate fund results chained together. A change in any
 * month re-runs all twelve months in order. Each month is handed the previous month, so its loss
 * to offset and its withheld tax still to offset carry forward. The array meses sets the order for
 * both the re-run and the annual totals, and the twelve named fields point at the same objects. A
 * flag stops the re-run from starting again while it is already running.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.util.LinkedHashMap;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha das operações com fundos de investimento imobiliário do titular: os doze meses, apurados em
 * sequência porque o prejuízo e o imposto retido a compensar passam de um mês ao seguinte.
 */
public class FundosInvestimentos extends ObjetoNegocio {

	public static final String NOME_FICHA = "Renda Variável - Operações Fundos Investimento Imobiliário";

	/** Chaves do mapa de totais anuais (obterTotalAnual): os nomes dos campos do registro 43. */
	public static final String TOTAL_RESULTADO_LIQUIDO = "VR_TOTALANUALRESULTADOLIQUIDOSRENDAVARIAVEL_FII";
	public static final String TOTAL_RESULTADO_NEGATIVO = "VR_TOTALANUALRESULTADONEGATIVOMESANTERIOR_FII";
	public static final String TOTAL_BASE_CALCULO = "VR_TOTALANUALBASECALCULOIMPOSTO_FII";
	public static final String TOTAL_PREJUIZO_COMPENSAR = "VR_TOTALANUALPREJUIZOCOMPENSAR_FII";
	public static final String TOTAL_IMPOSTO_DEVIDO = "VR_TOTALANUALIMPOSTODEVIDO_FII";
	public static final String TOTAL_IMPOSTO_PAGAR = "VR_TOTALANUALIMPOSTOPAGAR_FII";
	public static final String TOTAL_IMPOSTO_RETIDO = "VR_TOTALANUALIMPOSTORETIDONAFONTE_FII";

	private final MesFundosInvestimentos janeiro;
	private final MesFundosInvestimentos fevereiro;
	private final MesFundosInvestimentos marco;
	private final MesFundosInvestimentos abril;
	private final MesFundosInvestimentos maio;
	private final MesFundosInvestimentos junho;
	private final MesFundosInvestimentos julho;
	private final MesFundosInvestimentos agosto;
	private final MesFundosInvestimentos setembro;
	private final MesFundosInvestimentos outubro;
	private final MesFundosInvestimentos novembro;
	private final MesFundosInvestimentos dezembro;

	private final transient MesFundosInvestimentos[] meses;
	/** Evita refazer a apuração por causa dos campos que ela mesma altera. */
	private transient boolean apurando;

	public FundosInvestimentos(DeclaracaoIRPF dec) {
		// The holder's form always uses NOME_FICHA. The dependant subclass calls the other
		// constructor with its own form name, so its months get that name as well.
		this(NOME_FICHA);
	}

	/** As fichas dos meses são "ficha - Mês". */
	FundosInvestimentos(String ficha) {
		setFicha(ficha);
		meses = new MesFundosInvestimentos[12];
		// Month numbers are i + 1, so meses[0] is January with number 1. ApuracaoMensal makes the
		// previous-negative-result field read-only for months above 1, so only January's value is
		// typed in.
		for (int i = 0; i < 12; i++) {
			meses[i] = new MesFundosInvestimentos(i + 1, ficha + " - " + RendaVariavel.NOMES_MESES[i]);
		}
		// These fields and the array entries are the same objects, so getJaneiro() and getMes(1)
		// return one instance.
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
		// A single observer is shared by all months. A change in, say, March also alters April
		// through December, so the whole chain is recomputed.
		Observador apuracao = new Observador() {

			@Override
			public void notifica(Object origem, String evento, Object valorAntigo, Object valorNovo) {
				apurar();
			}
		};
		for (MesFundosInvestimentos mes : meses) {
			mes.addObservador(apuracao);
		}
	}

	private void apurar() {
		// Returns at once while a re-run is in progress, so changes made by the re-run itself do
		// not start another one.
		if (apurando) {
			return;
		}
		apurando = true;
		// The finally block clears the flag even if a month throws; a flag left set would block
		// every later re-run.
		try {
			MesFundosInvestimentos anterior = null;
			// Order matters because each month reads the previous month's loss and withheld tax to
			// offset, and those must already be computed in this pass. Example: January has a
			// result of -1000 and an entered previous negative of 0, so its base is 0 and its loss
			// to offset is 1000. February has a result of 3000, so 3000 - 1000 gives a base of
			// 2000 and a tax of 2000 × 20,00 / 100 = 400.
			for (MesFundosInvestimentos mes : meses) {
				mes.apurar(anterior);
				anterior = mes;
			}
		} finally {
			apurando = false;
		}
	}

	/** Os totais anuais de cada linha (soma dos doze meses), pelas chaves TOTAL_*. */
	public Map<String, Valor> obterTotalAnual() {
		// Each key receives one append per month. Results are added with their signs, so a month's
		// loss lowers the yearly net result.
		Map<String, Valor> total = novoTotalAnual();
		for (MesFundosInvestimentos mes : meses) {
			total.get(TOTAL_RESULTADO_LIQUIDO).append('+', mes.getResultadoLiquido());
			total.get(TOTAL_RESULTADO_NEGATIVO).append('+', mes.getResultadoNegativoMesAnterior());
			total.get(TOTAL_BASE_CALCULO).append('+', mes.getBaseCalculo());
			total.get(TOTAL_PREJUIZO_COMPENSAR).append('+', mes.getPrejuizoCompensar());
			total.get(TOTAL_IMPOSTO_DEVIDO).append('+', mes.getImpostoDevido());
			total.get(TOTAL_IMPOSTO_PAGAR).append('+', mes.getImpostoPagar());
			total.get(TOTAL_IMPOSTO_RETIDO).append('+', mes.getImpostoRetidoFonte());
		}
		return total;
	}

	/** Um mapa de totais anuais zerados, com todas as chaves. */
	static Map<String, Valor> novoTotalAnual() {
		// A LinkedHashMap keeps the keys in the order listed here. The method is package-private
		// so the dependants' collection can start its sums from the same keys.
		Map<String, Valor> total = new LinkedHashMap<String, Valor>();
		for (String chave : new String[] { TOTAL_RESULTADO_LIQUIDO, TOTAL_RESULTADO_NEGATIVO, TOTAL_BASE_CALCULO,
				TOTAL_PREJUIZO_COMPENSAR, TOTAL_IMPOSTO_DEVIDO, TOTAL_IMPOSTO_PAGAR, TOTAL_IMPOSTO_RETIDO }) {
			total.put(chave, new Valor());
		}
		return total;
	}

	/** O mês (1 a 12). */
	public MesFundosInvestimentos getMes(int mes) {
		// A month outside 1 to 12 gives an index outside the array and throws
		// ArrayIndexOutOfBoundsException.
		return meses[mes - 1];
	}

	public MesFundosInvestimentos getJaneiro() {
		return janeiro;
	}

	public MesFundosInvestimentos getFevereiro() {
		return fevereiro;
	}

	public MesFundosInvestimentos getMarco() {
		return marco;
	}

	public MesFundosInvestimentos getAbril() {
		return abril;
	}

	public MesFundosInvestimentos getMaio() {
		return maio;
	}

	public MesFundosInvestimentos getJunho() {
		return junho;
	}

	public MesFundosInvestimentos getJulho() {
		return julho;
	}

	public MesFundosInvestimentos getAgosto() {
		return agosto;
	}

	public MesFundosInvestimentos getSetembro() {
		return setembro;
	}

	public MesFundosInvestimentos getOutubro() {
		return outubro;
	}

	public MesFundosInvestimentos getNovembro() {
		return novembro;
	}

	public MesFundosInvestimentos getDezembro() {
		return dezembro;
	}
}
