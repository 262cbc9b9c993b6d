/*
 * Holds the figures for the summary of the full tax model, the one with legal deductions, as
 * labelled ValorTotalizado fields owned by this object. They cover taxable income, each deduction
 * and their total, the progressive-table tax, the incentive deduction, the tax due, and the tax
 * already paid with its total. The class does no arithmetic itself. The getters return the field
 * instances themselves, so code that sets a total and code that reads it share one object. The
 * declaration given to the constructor goes straight to Modelo.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;

/**
 * Tributação pelas deduções legais: os rendimentos de dependentes, cada dedução, o imposto
 * pela tabela progressiva, as deduções de incentivo e os impostos pagos.
 */
public class ModeloCompleta extends Modelo {

	// Rendimentos
	private final ValorTotalizado totalRendimentos = new ValorTotalizado(this, "Total de rendimentos tributáveis");

	// Deduções
	private final ValorTotalizado previdenciaOficial = new ValorTotalizado(this, "Contribuição à previdência oficial");
	private final ValorTotalizado previdenciaFAPI = new ValorTotalizado(this, "Contribuição à previdência complementar e FAPI");
	private final ValorTotalizado deducaoDependentes = new ValorTotalizado(this, "Dedução de dependentes");
	private final ValorTotalizado despesasInstrucao = new ValorTotalizado(this, "Despesas com instrução");
	private final ValorTotalizado despesasMedicas = new ValorTotalizado(this, "Despesas médicas");
	private final ValorTotalizado pensaoAlimenticia = new ValorTotalizado(this, "Pensão alimentícia judicial");
	private final ValorTotalizado pensaoCartoral = new ValorTotalizado(this, "Pensão alimentícia por escritura pública");
	private final ValorTotalizado livroCaixa = new ValorTotalizado(this, "Livro caixa");
	/**
	 * A field of its own: nothing in this class adds the eight deductions above into it, so it
	 * matches their sum only if the code that fills these values keeps it so.
	 */
	private final ValorTotalizado totalDeducoes = new ValorTotalizado(this, "Total das deduções");

	// Imposto
	private final ValorTotalizado imposto = new ValorTotalizado(this, "Imposto pela tabela progressiva");
	private final ValorTotalizado deducaoIncentivo = new ValorTotalizado(this, "Dedução de incentivo");
	/**
	 * Also stored, not derived here: this class never subtracts deducaoIncentivo from imposto to
	 * get this value.
	 */
	private final ValorTotalizado impostoDevido = new ValorTotalizado(this, "Imposto devido");
	private final ValorTotalizado carneLeaoTitular = new ValorTotalizado(this, "Carnê-leão do titular");
	private final ValorTotalizado carneLeaoDependentes = new ValorTotalizado(this, "Carnê-leão dos dependentes");
	private final ValorTotalizado impostoComplementar = new ValorTotalizado(this, "Imposto complementar");
	private final ValorTotalizado impostoPagoSobreRendaVariavel = new ValorTotalizado(this, "Imposto pago sobre renda variável");
	/**
	 * Nothing here sums the four payments above into this total, so it has to be kept in step with
	 * them wherever they are set.
	 */
	private final ValorTotalizado totalImpostoPago = new ValorTotalizado(this, "Total do imposto pago");

	/**
	 * Modelo receives the declaration. This class keeps no reference of its own to it.
	 */
	public ModeloCompleta(DeclaracaoIRPF dec) {
		super(dec);
	}

	/**
	 * Modelo's generic taxable-income hook returns the same object as getTotalRendimentos, so code
	 * that handles any Modelo reads this model's taxable-income total.
	 */
	@Override
	public ValorTotalizado recuperarTotalRendimentosTributaveis() {
		return totalRendimentos;
	}

	public ValorTotalizado getTotalRendimentos() {
		return totalRendimentos;
	}

	public ValorTotalizado getPrevidenciaOficial() {
		return previdenciaOficial;
	}

	public ValorTotalizado getPrevidenciaFAPI() {
		return previdenciaFAPI;
	}

	public ValorTotalizado getDeducaoDependentes() {
		return deducaoDependentes;
	}

	public ValorTotalizado getDespesasInstrucao() {
		return despesasInstrucao;
	}

	public ValorTotalizado getDespesasMedicas() {
		return despesasMedicas;
	}

	public ValorTotalizado getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public ValorTotalizado getPensaoCartoral() {
		return pensaoCartoral;
	}

	public ValorTotalizado getLivroCaixa() {
		return livroCaixa;
	}

	public ValorTotalizado getTotalDeducoes() {
		return totalDeducoes;
	}

	public ValorTotalizado getImposto() {
		return imposto;
	}

	public ValorTotalizado getDeducaoIncentivo() {
		return deducaoIncentivo;
	}

	public ValorTotalizado getImpostoDevido() {
		return impostoDevido;
	}

	public ValorTotalizado getCarneLeaoTitular() {
		return carneLeaoTitular;
	}

	public ValorTotalizado getCarneLeaoDependentes() {
		return carneLeaoDependentes;
	}

	public ValorTotalizado getImpostoComplementar() {
		return impostoComplementar;
	}

	public ValorTotalizado getImpostoPagoSobreRendaVariavel() {
		return impostoPagoSobreRendaVariavel;
	}

	public ValorTotalizado getTotalImpostoPago() {
		return totalImpostoPago;
	}
}
