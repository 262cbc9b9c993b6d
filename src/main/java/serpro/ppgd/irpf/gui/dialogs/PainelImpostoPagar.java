package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.RegraQuotas;
import serpro.ppgd.negocio.Inteiro;

/**
 * Diálogo do imposto a pagar: o saldo, o número de quotas (cada mudança passa à declaração pelo
 * ObservadorQuotas, que avisa do pagamento em quotas) e o valor da quota, e o débito automático.
 * Ok com o débito autorizado pede os dados da conta (PainelDadosDebitoAutomatico); Cancelar
 * desfaz as escolhas feitas no diálogo.
 */
public class PainelImpostoPagar extends JPanel {

	private static final long serialVersionUID = 1L;

	/** -1: nenhuma ação confirmada; 1: Ok. */
	public int valorAcao = -1;

	final DeclaracaoIRPF declaracao;
	/** O número de quotas escolhido no diálogo. */
	final Inteiro campoQuotas = new Inteiro(null, "Número de quotas");

	private final JSpinner seletorQuotas;
	final JButton botaoOk = new JButton("Ok");
	final JButton botaoCancelar = new JButton("Cancelar");
	private final JButton botaoAjuda = new JButton("Ajuda");

	private final String quotasOriginal;
	private final String debitoOriginal;
	private final String primeiraQuotaOriginal;

	/**
	 * The three fields are read as unformatted strings before anything in the dialog can change
	 * them. Cancel writes these strings back.
	 */
	public PainelImpostoPagar(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
		CalculoImposto calculo = declaracao.getResumo().getCalculoImposto();
		quotasOriginal = calculo.getNumQuotas().naoFormatado();
		debitoOriginal = calculo.getDebitoAutomatico().naoFormatado();
		primeiraQuotaOriginal = calculo.getIndicadorPrimeiraQuota().naoFormatado();

		setBackground(new Color(241, 245, 249));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// SpinnerNumberModel rejects a value outside [minimum, maximum], so both the limit and the
		// stored count are clamped to at least 1. For example, with a limit of 8, a stored 0
		// becomes 1 and a stored 9 becomes 8.
		int maximo = Math.max(1, calculo.getNumQuotas().getLimiteMaximo());
		int quotas = Math.max(1, Math.min(maximo, calculo.getNumQuotas().asInteger()));
		// The field gets its initial value before the observer is added, so opening the dialog
		// does not trigger ObservadorQuotas. Only later spinner changes do.
		campoQuotas.setConteudo(quotas);
		seletorQuotas = new JSpinner(new SpinnerNumberModel(quotas, 1, maximo, 1));
		// The spinner stays disabled when only one quota is possible or the declaration is not an
		// ajuste.
		seletorQuotas.setEnabled(maximo > 1 && declaracao.getIdentificadorDeclaracao().isAjuste());
		seletorQuotas.addChangeListener(e -> campoQuotas.setConteudo(((Number) seletorQuotas.getValue()).intValue()));
		campoQuotas.addObservador(new ObservadorQuotas(this));

		GradeCampos grade = new GradeCampos("Imposto a pagar");
		grade.adicionar("Saldo de imposto a pagar", grade.ligar(new JEditValor(), calculo.getSaldoImpostoPagar()), 170);
		grade.adicionarLinha(new String[] { "Número de quotas (máximo " + maximo + ")", "Valor da quota" },
				new JComponent[] { seletorQuotas, grade.ligar(new JEditValor(), calculo.getValorQuota()) }, new int[] { 80, 170 });
		// Nas declarações de espólio e de saída, a quota única é paga por DARF
		boolean debitoPermitido = declaracao.getIdentificadorDeclaracao().isAjuste();
		grade.adicionar("Autoriza o débito automático das quotas?", grade.ligar(new JEditLogico(), calculo.getDebitoAutomatico()), 200)
				.setEnabled(debitoPermitido);
		grade.adicionar("Débito automático", grade.ligar(new JEditLogico(), calculo.getIndicadorPrimeiraQuota()), 450)
				.setEnabled(debitoPermitido);
		add(grade);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.CENTER));
		botoes.setOpaque(false);
		botaoOk.setMnemonic('o');
		botaoCancelar.setMnemonic('c');
		botaoAjuda.setMnemonic('a');
		botaoOk.addActionListener(new OuvinteAcaoImpostoPagar(this));
		botaoCancelar.addActionListener(new OuvinteAcaoImpostoPagar(this));
		botoes.add(botaoOk);
		botoes.add(botaoCancelar);
		botoes.add(botaoAjuda);
		add(botoes);
		PlataformaPPGD.getPlataforma().setHelpID(botaoAjuda, "Fichas da Declaração/Resumo da Declaração/Cálculo do Imposto");
	}

	/** O número de quotas que o seletor mostra. */
	public int getQuotas() {
		return ((Number) seletorQuotas.getValue()).intValue();
	}

	/** Muda o número de quotas, como o usuário no seletor. */
	public void setQuotas(int quotas) {
		seletorQuotas.setValue(quotas);
	}

	/**
	 * Ok: com o débito automático autorizado, pede os dados da conta; fecha o diálogo se a conta foi
	 * confirmada ou se não há débito. Cancelar: volta as quotas e o débito ao que eram e fecha.
	 */
	static void executaAcao(PainelImpostoPagar painel, ActionEvent evento) {
		CalculoImposto calculo = painel.declaracao.getResumo().getCalculoImposto();
		// Any event source other than Ok is treated as Cancel.
		if (evento.getSource() == painel.botaoOk) {
			if (CalculoImposto.DEBITO_AUTORIZADO.equals(calculo.getDebitoAutomatico().naoFormatado())
					&& RegraQuotas.isPagavel(calculo.getSaldoImpostoPagar().getConteudo())) {
				PainelDadosDebitoAutomatico dados = new PainelDadosDebitoAutomatico(painel.declaracao);
				Alertas.exibirPainel(dados, true, "Débito Automático", false);
				// If the account data is not confirmed, this returns without closing. valorAcao
				// stays -1 and the dialog stays open.
				if (dados.resultado != 1) {
					return;
				}
			}
			painel.valorAcao = 1;
		} else {
			// Only the declaration's fields are restored. The dialog is about to close, so the
			// spinner and campoQuotas are left as they are.
			calculo.getNumQuotas().setConteudo(painel.quotasOriginal);
			calculo.getDebitoAutomatico().setConteudo(painel.debitoOriginal);
			calculo.getIndicadorPrimeiraQuota().setConteudo(painel.primeiraQuotaOriginal);
		}
		Alertas.fecharDialogo(painel);
	}
}
