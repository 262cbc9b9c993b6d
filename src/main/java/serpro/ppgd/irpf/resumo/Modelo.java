/*
 * Holds the values that both taxation forms share, each one a ValorTotalizado owned by this
 * business object, while each subclass adds its own fields and says how it derives the taxable
 * total. ApuracaoImposto.apura writes every field here for each form it computes, the complete and
 * the simplified alike, so both forms stay filled whichever one is chosen. The field labels are
 * fixed when the object is built, and the asset and debt labels take their years from
 * ConstantesGlobais.
 */
package serpro.ppgd.irpf.resumo;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Forma de tributação da declaração (completa ou simplificada): os valores que as duas têm em
 * comum. DeclaracaoIRPF.getModelo() devolve a escolhida pelo tipo de declaração.
 */
public abstract class Modelo extends ObjetoNegocio {

	/**
	 * A weak reference does not keep the declaration alive, so get() can return null once the
	 * declaration is collected. Being transient, it is also left out of Java serialization.
	 */
	protected final transient WeakReference<DeclaracaoIRPF> declaracao;

	// Rendimentos
	private final ValorTotalizado rendRecebidoPJTitular = new ValorTotalizado(this, "Rendimentos recebidos de pessoa jurídica pelo titular");
	/**
	 * The apuração adds the accumulated income taxed in the annual adjustment to the income from
	 * legal entities.
	 */
	private final ValorTotalizado rendRecebidoPJDependentes = new ValorTotalizado(this, "Rendimentos recebidos de pessoa jurídica pelos dependentes");
	private final ValorTotalizado rendRecebidoPFEXTTitular = new ValorTotalizado(this, "Rendimentos recebidos de pessoa física e do exterior pelo titular");
	/**
	 * The sum of income from individuals, rents, other sources and abroad.
	 */
	private final ValorTotalizado rendRecebidoPFEXTDependentes = new ValorTotalizado(this, "Rendimentos recebidos de pessoa física e do exterior pelos dependentes");
	/**
	 * Includes the taxable result of rural activity both in Brazil and abroad.
	 */
	private final ValorTotalizado resultadoTributavelAR = new ValorTotalizado(this, "Resultado tributável da atividade rural");

	// Imposto
	private final ValorTotalizado baseCalculo = new ValorTotalizado(this, "Base de cálculo do imposto");
	/**
	 * In the complete form this is the table tax minus the incentive donations it allows; in the
	 * simplified form it is the table tax itself.
	 */
	private final ValorTotalizado impostoDevidoI = new ValorTotalizado(this, "Imposto devido I");
	private final ValorTotalizado impostoDevidoII = new ValorTotalizado(this, "Imposto devido II");
	private final ValorTotalizado impostoRetidoFonteTitular = new ValorTotalizado(this, "Imposto retido na fonte do titular");
	private final ValorTotalizado impostoRetidoFonteDependentes = new ValorTotalizado(this, "Imposto retido na fonte dos dependentes");
	private final ValorTotalizado impostoRetidoFonteLei11033 = new ValorTotalizado(this, "Imposto retido na fonte (Lei nº 11.033/2004)");
	/**
	 * The sum of the titular's withholding, the dependents' withholding and the Lei 11.033
	 * withholding.
	 */
	private final ValorTotalizado totalImpostoRetidoNaFonte = new ValorTotalizado(this, "Total do imposto retido na fonte");
	/**
	 * Stores the foreign tax paid, capped by the tax the foreign income adds: with a tax of 5000
	 * and 4200 without foreign income, a payment of 1000 counts as 800.
	 */
	private final ValorTotalizado impostoPagoExterior = new ValorTotalizado(this, "Imposto pago no exterior");
	/**
	 * At most one of these two is above zero. If tax due II is 3000 and the tax paid is 3500, the
	 * saldo is 0 and the refund is 500.
	 */
	private final ValorTotalizado saldoImpostoPagar = new ValorTotalizado(this, "Saldo de imposto a pagar");
	private final ValorTotalizado impostoRestituir = new ValorTotalizado(this, "Imposto a restituir");

	// Outras informações
	private final ValorTotalizado rendIsentosNaoTributaveis = new ValorTotalizado(this, "Rendimentos isentos e não tributáveis");
	private final ValorTotalizado rendSujeitoTribExclusiva = new ValorTotalizado(this, "Rendimentos sujeitos à tributação exclusiva/definitiva");
	private final ValorTotalizado bensDireitosExercicioAnterior = new ValorTotalizado(this, "Bens e direitos em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorTotalizado bensDireitosExercicioAtual = new ValorTotalizado(this, "Bens e direitos em 31/12/" + ConstantesGlobais.ANO_BASE);
	private final ValorTotalizado dividasExercicioAnterior = new ValorTotalizado(this, "Dívidas e ônus reais em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private final ValorTotalizado dividasExercicioAtual = new ValorTotalizado(this, "Dívidas e ônus reais em 31/12/" + ConstantesGlobais.ANO_BASE);

	/**
	 * Receives the declaration but reads nothing from it here.
	 */
	protected Modelo(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
	}

	/** O total dos rendimentos tributáveis, como cada forma de tributação o apura. */
	public abstract ValorTotalizado recuperarTotalRendimentosTributaveis();

	public ValorTotalizado getRendRecebidoPJTitular() {
		return rendRecebidoPJTitular;
	}

	public ValorTotalizado getRendRecebidoPJDependentes() {
		return rendRecebidoPJDependentes;
	}

	public ValorTotalizado getRendRecebidoPFEXTTitular() {
		return rendRecebidoPFEXTTitular;
	}

	public ValorTotalizado getRendRecebidoPFEXTDependentes() {
		return rendRecebidoPFEXTDependentes;
	}

	public ValorTotalizado getResultadoTributavelAR() {
		return resultadoTributavelAR;
	}

	public ValorTotalizado getBaseCalculo() {
		return baseCalculo;
	}

	public ValorTotalizado getImpostoDevidoI() {
		return impostoDevidoI;
	}

	public ValorTotalizado getImpostoDevidoII() {
		return impostoDevidoII;
	}

	public ValorTotalizado getImpostoRetidoFonteTitular() {
		return impostoRetidoFonteTitular;
	}

	public ValorTotalizado getImpostoRetidoFonteDependentes() {
		return impostoRetidoFonteDependentes;
	}

	public ValorTotalizado getImpostoRetidoFonteLei11033() {
		return impostoRetidoFonteLei11033;
	}

	public ValorTotalizado getTotalImpostoRetidoNaFonte() {
		return totalImpostoRetidoNaFonte;
	}

	public ValorTotalizado getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public ValorTotalizado getSaldoImpostoPagar() {
		return saldoImpostoPagar;
	}

	public ValorTotalizado getImpostoRestituir() {
		return impostoRestituir;
	}

	public ValorTotalizado getRendIsentosNaoTributaveis() {
		return rendIsentosNaoTributaveis;
	}

	public ValorTotalizado getRendSujeitoTribExclusiva() {
		return rendSujeitoTribExclusiva;
	}

	public ValorTotalizado getBensDireitosExercicioAnterior() {
		return bensDireitosExercicioAnterior;
	}

	public ValorTotalizado getBensDireitosExercicioAtual() {
		return bensDireitosExercicioAtual;
	}

	public ValorTotalizado getDividasExercicioAnterior() {
		return dividasExercicioAnterior;
	}

	public ValorTotalizado getDividasExercicioAtual() {
		return dividasExercicioAtual;
	}
}
