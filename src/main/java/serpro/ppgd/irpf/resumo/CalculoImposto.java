package serpro.ppgd.irpf.resumo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorPreenchimento;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.irpf.tabelas.TabelaCodigos;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.TabelaMensagens;

/**
 * Cálculo do Imposto do resumo: o resultado da declaração (imposto a pagar ou a restituir,
 * quotas, alíquota efetiva), os valores que o cálculo traz de outras fichas e os dados bancários
 * para o crédito da restituição ou o débito automático das quotas.
 */
public class CalculoImposto extends ObjetoNegocio {

	public static final String NOME_FICHA = "Cálculo do Imposto";
	/** Conteúdo de debitoAutomatico quando o débito das quotas foi autorizado. */
	public static final String DEBITO_AUTORIZADO = "autorizado";
	public static final String DEBITO_NAO_AUTORIZADO = "nao_autorizado";
	/** Conteúdo de indicadorPrimeiraQuota quando o débito começa pela 1ª quota (ou quota única). */
	public static final String DEBITO_PRIMEIRA_QUOTA = "1";
	public static final String DEBITO_SEGUNDA_QUOTA = "0";
	/**
	 * Acima deste valor o saldo a pagar ou o imposto a restituir merece confirmação. As mensagens
	 * imposto_pagar_alto e imposto_restituir_alto não dizem o limite; vale o dos totais altos
	 * (bens, dívidas, rendimentos isentos e exclusivos).
	 */
	public static final String LIMITE_VALOR_ALTO = "1.000.000,00";

	/** Tabela de bancos: código; nome; aceita débito automático (S/N); dígitos da conta. */
	private static final String TABELA_BANCOS = "banco";
	private static final int COLUNA_ACEITA_DEBITO = 2;
	/**
	 * Built on first use from the bank table and kept for the rest of the run; later changes to
	 * the table are not seen.
	 */
	private static List<String> bancosDebito;

	/**
	 * Weak, so this ficha does not keep the declaration alive; get() may return null once the
	 * declaration is collected. Transient keeps it out of serialisation.
	 */
	final transient WeakReference<DeclaracaoIRPF> declaracao;

	// Resultado
	private final NumeroQuotas numQuotas = new NumeroQuotas(this, "Número de quotas");
	private final ValorTotalizado valorQuota = new ValorTotalizado(this, "Valor da quota");
	private final ValorTotalizado impostoRestituir = new ValorTotalizado(this, "Imposto a restituir");
	private final ValorTotalizado saldoImpostoPagar = new ValorTotalizado(this, "Saldo de imposto a pagar");
	private final ValorTotalizado aliquotaEfetiva = new ValorTotalizado(this, "Alíquota efetiva");

	// Valores trazidos de outras fichas
	private final ValorTotalizado impostoEspecie = new ValorTotalizado(this, "Imposto devido sobre ganhos de capital em moeda estrangeira em espécie");
	private final ValorTotalizado impostoComplementar = new ValorTotalizado(this, "Imposto complementar");
	private final ValorTotalizado totalContribEmpregadoDomestico = new ValorTotalizado(this, "Contribuição patronal à previdência social (empregado doméstico)");
	private final ValorTotalizado carneLeaoTitular = new ValorTotalizado(this, "Carnê-leão do titular");
	private final ValorTotalizado carneLeaoDependentes = new ValorTotalizado(this, "Carnê-leão dos dependentes");

	// Dados bancários e débito automático
	private final Codigo banco = new Codigo(this, "Banco", TabelaCodigos.ler(TABELA_BANCOS));
	private final Alfa agencia = new Alfa(this, "Agência", 4);
	private final Alfa contaCredito = new Alfa(this, "Conta", 13);
	private final Alfa dvContaCredito = new Alfa(this, "DV da conta", 2);
	private final Logico debitoAutomatico = new Logico(this, "Débito automático");
	private final Logico indicadorPrimeiraQuota = new Logico(this, "Débito automático da 1ª quota");

	public CalculoImposto(DeclaracaoIRPF dec) {
		this.declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		setFicha(NOME_FICHA);
		// Starts at one quota until the calculation adjusts it.
		numQuotas.setConteudo(1);
		debitoAutomatico.addOpcao(DEBITO_AUTORIZADO, Logico.LABEL_SIM);
		debitoAutomatico.addOpcao(DEBITO_NAO_AUTORIZADO, Logico.LABEL_NAO);
		indicadorPrimeiraQuota.addOpcao(DEBITO_PRIMEIRA_QUOTA, "A partir da 1ª quota ou quota única");
		indicadorPrimeiraQuota.addOpcao(DEBITO_SEGUNDA_QUOTA, "A partir da 2ª quota");

		// Havendo saldo a recolher, o contribuinte diz se autoriza o débito das quotas
		debitoAutomatico.addValidador(new PreenchimentoCondicional(() -> RegraQuotas.isPagavel(saldoImpostoPagar.getConteudo())));
		// Com o débito autorizado, a conta de um banco que o aceita é obrigatória
		banco.addValidador(new PreenchimentoCondicional(this::isDebitoAutorizado));
		banco.addValidador(new BancoDebitoValidador());
		agencia.addValidador(new PreenchimentoCondicional(this::isDebitoAutorizado));
		contaCredito.addValidador(new PreenchimentoCondicional(this::isDebitoAutorizado));
	}

	/** Os códigos dos bancos que aceitam o débito automático das quotas. */
	public static synchronized List<String> getBancosDebito() {
		// Synchronized, so concurrent first calls build the list only once.
		if (bancosDebito == null) {
			List<String> codigos = new ArrayList<String>();
			for (ElementoTabela e : TabelaCodigos.ler(TABELA_BANCOS)) {
				// Column 0 holds the code; a bank counts only when column 2 equals Logico.SIM.
				if (Logico.SIM.equals(e.getConteudo(COLUNA_ACEITA_DEBITO))) {
					codigos.add(e.getConteudo(0));
				}
			}
			bancosDebito = Collections.unmodifiableList(codigos);
		}
		return bancosDebito;
	}

	private boolean isDebitoAutorizado() {
		// The authorisation counts only while the saldo is payable, so a leftover choice stops
		// requiring bank data once the saldo drops.
		return DEBITO_AUTORIZADO.equals(debitoAutomatico.naoFormatado())
				&& RegraQuotas.isPagavel(saldoImpostoPagar.getConteudo());
	}

	/** Se o saldo de imposto a pagar passa do limite dos valores altos. */
	public boolean impostoPagarAlto() {
		// The limit is passed in display form, with dot thousands and comma decimals, as
		// comparacao receives it.
		return saldoImpostoPagar.comparacao(">", LIMITE_VALOR_ALTO);
	}

	/** Se o imposto a restituir passa do limite dos valores altos. */
	public boolean impostoRestituirAlto() {
		return impostoRestituir.comparacao(">", LIMITE_VALOR_ALTO);
	}

	@Override
	protected List<Informacao> recuperarListaCamposPendencia() {
		List<Informacao> campos = super.recuperarListaCamposPendencia();
		// These fields are added so that their conditional validators appear among the pendências
		// of this ficha.
		campos.add(debitoAutomatico);
		campos.add(banco);
		campos.add(agencia);
		campos.add(contaCredito);
		return campos;
	}

	/**
	 * Os campos das pendências ficam na aba da restituição ou na do pagamento do Cálculo do Imposto;
	 * nesta, o débito automático na subaba do parcelamento e a conta na das informações bancárias.
	 */
	@Override
	protected String getNomeAbaPendencias(Informacao campo) {
		// Any restitution sends every pending field to the Restituição tab; the ";" separates the
		// tab from its subtab.
		if (impostoRestituir.comparacao(">", "0,00")) {
			return "Restituição";
		}
		return "Pagamento do Imposto;" + (campo == debitoAutomatico ? "Parcelamento" : "Informações Bancárias");
	}

	public NumeroQuotas getNumQuotas() {
		return numQuotas;
	}

	public ValorTotalizado getValorQuota() {
		return valorQuota;
	}

	public ValorTotalizado getImpostoRestituir() {
		return impostoRestituir;
	}

	public ValorTotalizado getSaldoImpostoPagar() {
		return saldoImpostoPagar;
	}

	public ValorTotalizado getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}

	public ValorTotalizado getImpostoEspecie() {
		return impostoEspecie;
	}

	public ValorTotalizado getImpostoComplementar() {
		return impostoComplementar;
	}

	public ValorTotalizado getTotalContribEmpregadoDomestico() {
		return totalContribEmpregadoDomestico;
	}

	public ValorTotalizado getCarneLeaoTitular() {
		return carneLeaoTitular;
	}

	public ValorTotalizado getCarneLeaoDependentes() {
		return carneLeaoDependentes;
	}

	public Codigo getBanco() {
		return banco;
	}

	public Alfa getAgencia() {
		return agencia;
	}

	public Alfa getContaCredito() {
		return contaCredito;
	}

	public Alfa getDvContaCredito() {
		return dvContaCredito;
	}

	public Logico getDebitoAutomatico() {
		return debitoAutomatico;
	}

	public Logico getIndicadorPrimeiraQuota() {
		return indicadorPrimeiraQuota;
	}

	/** Preenchimento obrigatório só enquanto a condição vale. */
	private static final class PreenchimentoCondicional extends ValidadorPreenchimento {

		private final BooleanSupplier condicao;

		PreenchimentoCondicional(BooleanSupplier condicao) {
			super((byte) 3);
			this.condicao = condicao;
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// Null means no pendência, so while the condition is false the field may stay empty.
			return condicao.getAsBoolean() ? super.validarImplementado() : null;
		}
	}

	/** Com o débito autorizado, o banco informado deve aceitar o débito automático. */
	private final class BancoDebitoValidador extends ValidadorDefault {

		BancoDebitoValidador() {
			super((byte) 3);
		}

		@Override
		public RetornoValidacao validarImplementado() {
			// An empty bank is left to the filling validator, so it gets one message, not two.
			// Only a filled code of a bank that does not accept debit fails, and only while debit
			// is authorised.
			if (!isDebitoAutorizado() || banco.isVazio() || getBancosDebito().contains(banco.naoFormatado())) {
				return null;
			}
			return new RetornoValidacao(TabelaMensagens.msgOuChave("campo_invalido", banco.getNomeCampo()), getSeveridade());
		}
	}
}
