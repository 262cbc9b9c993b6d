package serpro.ppgd.irpf.gui.resumo;

import classes.Alertas;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.gui.PainelAbaCamposAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.dialogs.PainelDadosRestituicao;
import serpro.ppgd.irpf.gui.dialogs.PainelImpostoPagar;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.Modelo;
import serpro.ppgd.irpf.resumo.ModeloCompleta;
import serpro.ppgd.irpf.resumo.RegraQuotas;

/**
 * Ficha Cálculo do Imposto (resumo): a aba do cálculo, pela forma de tributação da declaração,
 * até o saldo a pagar ou o imposto a restituir e a alíquota efetiva; e, conforme o resultado, a
 * aba do pagamento (SubPainelParcelamentoInfoBancarias: quotas, débito automático e conta) ou a
 * da restituição (SubPainelInformacoesBancarias: conta para crédito). Os botões da aba do cálculo
 * abrem os diálogos das quotas (PainelImpostoPagar) e da conta da restituição
 * (PainelDadosRestituicao). A ficha se refaz quando mudam o resultado ou a forma de tributação
 * (RecarregaPainelObservador) e acompanha cada novo cálculo (AtualizaPainelObservador).
 */
public class PainelCalculoImposto extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = CalculoImposto.NOME_FICHA;
	public static final String ABA_CALCULO = "Cálculo do Imposto";
	public static final String ABA_PAGAMENTO = "Pagamento do Imposto";
	public static final String ABA_RESTITUICAO = "Restituição";
	static final String ICONE = "/icones/png20px/RE_calc.png";
	static final String AJUDA = "Fichas da Declaração/Resumo da Declaração/Cálculo do Imposto";

	// Sem inicializador: são criados durante a construção de PainelComAbasAb (criaAbas)
	private AbasCalculoImposto abasCalculo;
	/**
	 * Read lazily because the base constructor calls criaAbas, and so getDeclaracao, before this
	 * class's fields are set.
	 */
	private transient DeclaracaoIRPF declaracao;
	private AbaCalculo abaCalculo;
	private SubPainelParcelamentoInfoBancarias abaPagamento;
	private SubPainelInformacoesBancarias abaRestituicao;
	private String resultadoExibido;
	private Boolean completaExibida;

	public PainelCalculoImposto() {
		super(ICONE);
		// As abas desta ficha são as suas (AbasCalculoImposto), no lugar das da classe base
		removeAll();
		// The base constructor already created abasCalculo through getPainelAbas, so this re-adds
		// the same pane.
		add(getPainelAbas(), BorderLayout.CENTER);
		getDeclaracao().getResumo().getCalculoImposto().addObservador(new AtualizaPainelObservador(this));
		// Result and declaration type both rebuild the tabs. A new calculation only refreshes
		// them.
		getDeclaracao().getIdentificadorDeclaracao().getResultadoDeclaracao().addObservador(new RecarregaPainelObservador(this));
		getDeclaracao().getIdentificadorDeclaracao().getTipoDeclaracao().addObservador(new RecarregaPainelObservador(this));
	}

	private DeclaracaoIRPF getDeclaracao() {
		if (declaracao == null) {
			declaracao = IRPFFacade.getInstancia().getDeclaracao();
		}
		return declaracao;
	}

	@Override
	public AbasCalculoImposto getPainelAbas() {
		// Created on first call, which happens inside the base constructor. A field initializer
		// would run afterwards and reset it to null.
		if (abasCalculo == null) {
			abasCalculo = new AbasCalculoImposto();
		}
		return abasCalculo;
	}

	@Override
	public JTabbedPane getAbas() {
		return getPainelAbas();
	}

	@Override
	protected void criaAbas() {
		recarregaDados();
	}

	/**
	 * Refaz as abas quando mudaram a forma de tributação (a aba do cálculo) ou o resultado (a aba
	 * do pagamento ou da restituição).
	 */
	void recarregaDados() {
		DeclaracaoIRPF dec = getDeclaracao();
		AbasCalculoImposto abas = getPainelAbas();
		boolean completa = dec.getIdentificadorDeclaracao().isCompleta();
		// The calculation tab is rebuilt only on the first call or when the declaration switches
		// between completa and simplificada.
		if (abaCalculo == null || completaExibida == null || completaExibida.booleanValue() != completa) {
			// The selection is kept across the rebuild. Example: -1 (no tabs yet) becomes 0, and 1
			// stays on the payment or refund tab.
			int selecionada = abas.getSelectedIndex();
			if (abaCalculo != null) {
				abas.remove(abaCalculo);
			}
			abaCalculo = new AbaCalculo(this, dec);
			abas.insertTab(ABA_CALCULO, null, abaCalculo, null, 0);
			abas.setSelectedIndex(Math.max(0, Math.min(selecionada, abas.getTabCount() - 1)));
			completaExibida = completa;
		}
		String resultado = getResultado();
		if (!resultado.equals(resultadoExibido)) {
			// Only tab 0, the calculation tab, survives. With no balance (SSI) no second tab is
			// added.
			while (abas.getTabCount() > 1) {
				abas.removeTabAt(1);
			}
			if (isImpostoAPagar()) {
				// The payment and refund panels are created once and re-added on later switches.
				if (abaPagamento == null) {
					abaPagamento = new SubPainelParcelamentoInfoBancarias();
				}
				abas.addTab(ABA_PAGAMENTO, abaPagamento);
			} else if (isImpostoARestituir()) {
				if (abaRestituicao == null) {
					abaRestituicao = new SubPainelInformacoesBancarias();
				}
				abas.addTab(ABA_RESTITUICAO, abaRestituicao);
			}
			// Recorded so the same result does not rebuild the tabs again.
			resultadoExibido = resultado;
		}
		atualizaDados();
	}

	/** "IAP" (imposto a pagar), "IAR" (a restituir) ou "SSI" (sem saldo), pelo cálculo. */
	String getResultado() {
		// Paying takes precedence if both tests were true.
		return isImpostoAPagar() ? "IAP" : isImpostoARestituir() ? "IAR" : "SSI";
	}

	public boolean isImpostoAPagar() {
		return RegraQuotas.isPagavel(getDeclaracao().getResumo().getCalculoImposto().getSaldoImpostoPagar().getConteudo());
	}

	public boolean isImpostoARestituir() {
		// Refund exists only for a strictly positive value, compared as the formatted text "0,00".
		return getDeclaracao().getResumo().getCalculoImposto().getImpostoRestituir().comparacao(">", "0,00");
	}

	/** Acompanha um novo cálculo: o resultado exibido e os botões dos diálogos. */
	void atualizaDados() {
		if (abaCalculo != null) {
			abaCalculo.atualizarBotoes();
		}
		// Before the first rebuild resultadoExibido is null, so nothing happens. The recursion
		// through recarregaDados ends because that method records the current result.
		if (!getResultado().equals(resultadoExibido) && resultadoExibido != null) {
			recarregaDados();
		}
	}

	/** Abre o diálogo das quotas e do débito automático. */
	public void exibirImpostoPagar() {
		Alertas.exibirPainel(new PainelImpostoPagar(getDeclaracao()), true, "Imposto a Pagar", false);
	}

	/** Abre o diálogo da conta para o crédito da restituição. */
	public void exibirDadosRestituicao() {
		Alertas.exibirPainel(new PainelDadosRestituicao(getDeclaracao()), true, "Restituição", false);
	}

	public AbaCalculo getAbaCalculo() {
		return abaCalculo;
	}

	@Override
	public String getTitulo() {
		return TITULO;
	}

	@Override
	public String getTituloAjuda() {
		return AJUDA;
	}

	@Override
	public void antesDeExibir() {
		// Tabs are synced with the current calculation before the base shows the panel.
		recarregaDados();
		super.antesDeExibir();
	}

	/** A aba do cálculo: os valores da forma de tributação da declaração e o resultado. */
	public static final class AbaCalculo extends PainelAbaCamposAb {

		private static final long serialVersionUID = 1L;

		final JButton botaoImpostoPagar = new JButton("Quotas e Débito Automático...");
		final JButton botaoRestituicao = new JButton("Conta para Restituição...");
		private final transient PainelCalculoImposto painel;

		AbaCalculo(PainelCalculoImposto painel, DeclaracaoIRPF dec) {
			super(painel, ABA_CALCULO);
			this.painel = painel;
			CalculoImposto calculo = dec.getResumo().getCalculoImposto();
			Modelo modelo = dec.getModelo();
			valor("Base de cálculo do imposto", modelo.getBaseCalculo());
			// Only the completa model has the progressive-table tax, incentive deduction and due
			// tax. The simplificada model skips these rows.
			if (modelo instanceof ModeloCompleta) {
				ModeloCompleta completa = (ModeloCompleta) modelo;
				valor("Imposto pela tabela progressiva", completa.getImposto());
				valor("Dedução de incentivo", completa.getDeducaoIncentivo());
				valor("Imposto devido", completa.getImpostoDevido());
			}
			valor("Imposto devido I", modelo.getImpostoDevidoI());
			valor("Contribuição patronal à previdência social (empregado doméstico)", calculo.getTotalContribEmpregadoDomestico());
			valor("Imposto devido II", modelo.getImpostoDevidoII());
			valor("Imposto retido na fonte do titular", modelo.getImpostoRetidoFonteTitular());
			valor("Imposto retido na fonte dos dependentes", modelo.getImpostoRetidoFonteDependentes());
			valor("Carnê-Leão do titular", calculo.getCarneLeaoTitular());
			valor("Carnê-Leão dos dependentes", calculo.getCarneLeaoDependentes());
			valor("Imposto complementar", calculo.getImpostoComplementar());
			valor("Imposto pago no exterior", modelo.getImpostoPagoExterior());
			valor("Imposto retido na fonte (Lei nº 11.033/2004)", modelo.getImpostoRetidoFonteLei11033());
			// The paid total, like the rows above, exists only in the completa model.
			if (modelo instanceof ModeloCompleta) {
				valor("Total do imposto pago", ((ModeloCompleta) modelo).getTotalImpostoPago());
			}
			// Rows appear in the order of these calls.
			grade.adicionarTexto("Resultado", true);
			valor("Saldo de imposto a pagar", calculo.getSaldoImpostoPagar());
			valor("Imposto a restituir", calculo.getImpostoRestituir());
			valor("Alíquota efetiva (%)", calculo.getAliquotaEfetiva());

			JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			botoes.setOpaque(false);
			// Alt+Q opens the quotas dialog and Alt+R the refund account.
			botaoImpostoPagar.setMnemonic('q');
			botaoRestituicao.setMnemonic('r');
			botaoImpostoPagar.addActionListener(e -> painel.exibirImpostoPagar());
			botaoRestituicao.addActionListener(e -> painel.exibirDadosRestituicao());
			botoes.add(botaoImpostoPagar);
			botoes.add(javax.swing.Box.createHorizontalStrut(8));
			botoes.add(botaoRestituicao);
			grade.adicionarComponente(botoes);
			// Initial state. The enclosing panel calls this again after each calculation.
			atualizarBotoes();
		}

		private void valor(String rotulo, serpro.ppgd.negocio.Informacao<?> campo) {
			grade.adicionarValor(rotulo, ligar(new JEditValor(), campo), 170);
		}

		/** Habilita o botão do diálogo que cabe ao resultado. */
		void atualizarBotoes() {
			botaoImpostoPagar.setEnabled(painel.isImpostoAPagar());
			botaoRestituicao.setEnabled(painel.isImpostoARestituir());
		}

		public JButton getBotaoImpostoPagar() {
			return botaoImpostoPagar;
		}

		public JButton getBotaoRestituicao() {
			return botaoRestituicao;
		}

		@Override
		public JComponent getComponenteFoco() {
			// With neither button enabled, focus goes to the refund button.
			return botaoImpostoPagar.isEnabled() ? botaoImpostoPagar : botaoRestituicao;
		}
	}
}
