package serpro.ppgd.irpf.moedaestrangeira;

import serpro.ppgd.irpf.ValorMonetario;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Parcelas em reais e em moeda estrangeira de uma mesma alienação recebidas numa mesma data,
 * reunidas para o recálculo do imposto pela tabela progressiva. Objeto de cálculo, não gravado.
 */
public class ParcelaConsolidada extends ObjetoNegocio {

	/**
	 * ParcelaDataComparator sorts by this field; a parcel with no date sorts last.
	 */
	private final Data data = new Data(this, "Data do recebimento");
	private final ValorMonetario ganhoCapitalReais = new ValorMonetario(this, "Ganho de capital em reais");
	private final ValorMonetario ganhoCapitalME = new ValorMonetario(this, "Ganho de capital em moeda estrangeira");
	private final Alfa numeroOrdemReais = new Alfa(this, "Número de ordem da parcela em reais");
	private final Alfa numeroOrdemME = new Alfa(this, "Número de ordem da parcela em moeda estrangeira");
	/**
	 * An IndicadorParcela rather than a plain Logico, so "S" and "N" are stored as "1" and "0".
	 */
	private final Logico ultimaParcela = new IndicadorParcela(this, "Última parcela");

	public Data getData() {
		return data;
	}

	public ValorMonetario getGanhoCapitalReais() {
		return ganhoCapitalReais;
	}

	public ValorMonetario getGanhoCapitalME() {
		return ganhoCapitalME;
	}

	public Alfa getNumeroOrdemReais() {
		return numeroOrdemReais;
	}

	public Alfa getNumeroOrdemME() {
		return numeroOrdemME;
	}

	/** "1" quando a parcela em reais desta data é a última; aceita também Logico.SIM/NAO. */
	public Logico getUltimaParcela() {
		return ultimaParcela;
	}

	/**
	 * Indicador com os códigos das parcelas do demonstrativo ("1" sim, "0" não), os mesmos que
	 * MoedaEstrangeira compara; "S" e "N" são convertidos para eles.
	 */
	private static final class IndicadorParcela extends Logico {

		IndicadorParcela(ObjetoNegocio owner, String nomeCampo) {
			super(owner, nomeCampo);
			// The stored codes are "1" and "0", not Logico.SIM and NAO; comparisons elsewhere must
			// use these.
			addOpcao("1", LABEL_SIM);
			addOpcao("0", LABEL_NAO);
		}

		@Override
		protected String normaliza(String s) {
			// SIM becomes "1" and NAO becomes "0". Anything else, including "1", "0" or unexpected
			// text, passes unchanged.
			return SIM.equals(s) ? "1" : NAO.equals(s) ? "0" : s;
		}
	}
}
