package serpro.ppgd.irpf.gui.resumo;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaCamposAb;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.RegraQuotas;

/**
 * Aba Parcelamento do pagamento do imposto: o saldo a pagar, o número de quotas (até o máximo que
 * o saldo permite) com o valor de cada uma, e o débito automático das quotas, desde a 1ª ou a
 * partir da 2ª. Os observadores do pacote mantêm a aba em dia com o cálculo e dão os avisos das
 * quotas e do débito automático depois que o usuário mexe nela.
 */
public class PainelAbaParcelamento extends PainelAbaCamposAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Parcelamento";

	/** O quadro das quotas e o do débito automático (os avisos só aparecem com eles à vista). */
	final GradeCampos painelQuotas = grade;
	final GradeCampos painelParcelamento = new GradeCampos("Débito automático");

	/**
	 * The initial maximum is the rule's ceiling. atualizaParcelamento replaces the model with the
	 * maximum this balance allows.
	 */
	final JSpinner campoQuotas = new JSpinner(new SpinnerNumberModel(1, 1, RegraQuotas.MAXIMO_QUOTAS, 1));
	final JEditLogico campoDebito = new JEditLogico();
	final JEditLogico campoPrimeiraQuota = new JEditLogico();

	protected final transient CalculoImposto calculo;
	private boolean atualizando;

	public PainelAbaParcelamento(Navegador navegador) {
		this(navegador, IRPFFacade.getInstancia().getDeclaracao());
	}

	public PainelAbaParcelamento(Navegador navegador, DeclaracaoIRPF declaracao) {
		super(navegador, TITULO);
		calculo = declaracao.getResumo().getCalculoImposto();

		campoQuotas.setFont(FontesUtil.FONTE_NORMAL);
		grade.adicionar("Saldo de imposto a pagar", ligar(new JEditValor(), calculo.getSaldoImpostoPagar()), 170);
		grade.adicionarLinha(new String[] { "Número de quotas", "Valor da quota" },
				new JComponent[] { campoQuotas, ligar(new JEditValor(), calculo.getValorQuota()) }, new int[] { 80, 170 });

		// These bindings also take the box they sit in, unlike the quota-grid bindings.
		painelParcelamento.adicionar("Autoriza o débito automático das quotas?", ligar(painelParcelamento, campoDebito, calculo.getDebitoAutomatico()), 200);
		painelParcelamento.adicionar("Débito automático", ligar(painelParcelamento, campoPrimeiraQuota, calculo.getIndicadorPrimeiraQuota()), 450);
		painelParcelamento.adicionarTexto("Os dados da conta para o débito são informados na aba Informações Bancárias.", false);
		adicionarQuadro(painelParcelamento);

		// Writes the spinner value back to the calculation. It is skipped while
		// atualizaParcelamento rebuilds the model, since setModel fires change events.
		campoQuotas.addChangeListener(e -> {
			if (!atualizando) {
				calculo.getNumQuotas().setConteudo(((Number) campoQuotas.getValue()).intValue());
			}
		});
		campoQuotas.addChangeListener(new AlteracaoChangeListener(this));
		((JSpinner.DefaultEditor) campoQuotas.getEditor()).getTextField().addFocusListener(new ParcelamentoAlteracaoFocusAdapter(this));
		campoDebito.getComponenteEditor().addFocusListener(new ParcelamentoDebitoFocusAdapter(this));
		// Every radio gets the adapter, so focus leaving any choice is seen.
		for (javax.swing.JRadioButton r : campoDebito.getRadios().values()) {
			r.addFocusListener(new ParcelamentoDebitoFocusAdapter(this));
		}
		for (javax.swing.JRadioButton r : campoPrimeiraQuota.getRadios().values()) {
			r.addFocusListener(new ParcelamentoPrimeiraQuotaFocusAdapter(this));
		}

		// The calculation refreshes the tab, and changes to quotas and debit trigger the notices.
		calculo.addObservador(new CalculoImpostoObservador(this, calculo));
		calculo.getNumQuotas().addObservador(new ParcelamentoObservador(this));
		calculo.getDebitoAutomatico().addObservador(new DebitoAutomaticoObservador(this));
		// Initial sync with the current calculation, before any observer has fired.
		atualizaParcelamento();
	}

	/** Se o saldo pode ser dividido em quotas (a declaração de ajuste anual). */
	protected boolean isParcelamentoPermitido() {
		return true;
	}

	/** Se as quotas podem ser debitadas em conta (a declaração de ajuste anual). */
	protected boolean isDebitoPermitido() {
		return true;
	}

	/** Refaz as quotas (número, máximo, habilitação) e o débito automático a partir do cálculo. */
	void atualizaParcelamento() {
		// Set before setModel so the spinner listener does not write the rebuilt value back into
		// the calculation.
		atualizando = true;
		try {
			// SpinnerNumberModel throws IllegalArgumentException unless min <= value <= max, so
			// the maximum is never below 1. Example: limit 0 gives maximum 1.
			int maximo = isParcelamentoPermitido() ? Math.max(1, calculo.getNumQuotas().getLimiteMaximo()) : 1;
			// The stored count is clamped into 1..maximo. Example: 10 with maximo 6 shows 6, and 0
			// shows 1.
			int quotas = Math.max(1, Math.min(maximo, calculo.getNumQuotas().asInteger()));
			campoQuotas.setModel(new SpinnerNumberModel(quotas, 1, maximo, 1));
			((JSpinner.DefaultEditor) campoQuotas.getEditor()).getTextField().addFocusListener(new ParcelamentoAlteracaoFocusAdapter(this));
			boolean pagavel = RegraQuotas.isPagavel(calculo.getSaldoImpostoPagar().getConteudo());
			// With one quota allowed, or nothing to pay, the count cannot be changed.
			campoQuotas.setEnabled(pagavel && maximo > 1);
			campoDebito.setEnabled(pagavel && isDebitoPermitido());
			// The first-quota choice depends on debit being authorized and is disabled otherwise.
			campoPrimeiraQuota.setEnabled(pagavel && isDebitoPermitido()
					&& CalculoImposto.DEBITO_AUTORIZADO.equals(calculo.getDebitoAutomatico().naoFormatado()));
			// Without debit the whole box is hidden, not just disabled.
			painelParcelamento.setVisible(isDebitoPermitido());
		} finally {
			atualizando = false;
		}
	}

	/** O número de quotas escolhido na aba. */
	public int getQuotas() {
		return ((Number) campoQuotas.getValue()).intValue();
	}

	/** O cálculo mudou (CalculoImpostoObservador). */
	static void atualizaParcelamento(PainelAbaParcelamento painel, CalculoImposto imposto) {
		painel.atualizaParcelamento();
	}

	/**
	 * Depois do aviso de pagamento em quotas (VerificaQuotasRunnable): leva o usuário à escolha do
	 * débito automático das quotas.
	 */
	static void focarDebitoAutomatico(PainelAbaParcelamento painel) {
		// iterator().next() would throw NoSuchElementException on an empty map. The first radio
		// follows the map's iteration order.
		if (painel.campoDebito.isEnabled() && !painel.campoDebito.getRadios().isEmpty()) {
			painel.campoDebito.getRadios().values().iterator().next().requestFocusInWindow();
		}
	}
}
