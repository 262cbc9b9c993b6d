package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.ApuracaoResultadoAR;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.PainelAbaAb;

/**
 * Base das abas Brasil e Exterior da Apuração do Resultado da atividade rural: as linhas do
 * resultado I, próprias de cada aba, e abaixo delas as comuns (ApuracaoResultadoAR): o prejuízo de
 * anos anteriores, a opção pelo limite de 20% da receita bruta, o resultado tributável que dela
 * decorre e os valores de venda para entrega futura.
 */
public abstract class PainelAbaApuracaoResultadoAb<A extends ApuracaoResultadoAR> extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * The common fields are created with the object. They exist before inicializar builds the
	 * form, so the subclass can add its own lines first.
	 */
	private final JEditValor prejuizoExercicioAnterior = new JEditValor();
	private final JEditValor compensacaoPrejuizo = new JEditValor();
	private final JEditLogico opcaoFormaApuracao = new JEditLogico();
	private final JEditValor limiteVintePorCento = new JEditValor();
	private final JEditValor resultadoTributavel = new JEditValor();
	private final JEditValor resultadoNaoTributavel = new JEditValor();
	private final JEditValor prejuizoCompensar = new JEditValor();
	private final JEditValor receitaVendaFutura = new JEditValor();
	private final JEditValor adiantamento = new JEditValor();

	/**
	 * The constructor does not call inicializar. At this point the subclass fields are still null,
	 * because Java runs their initializers only after super returns, and adicionarLinhasResultadoI
	 * uses them.
	 */
	protected PainelAbaApuracaoResultadoAb(final Navegador navegador) {
		super(navegador);
	}

	/**
	 * Monta a aba e a liga à apuração; chamado pelo construtor da subclasse, depois de criados os
	 * campos dela.
	 */
	protected final void inicializar() {
		// The help topic is shared by both tabs.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Apuração do Resultado");
		// The form is built before the fields are bound. atualizarTela only links data to
		// components that already exist.
		initComponents();
		atualizarTela();
	}

	/** As linhas do resultado I, próprias da aba, acrescentadas ao formulário antes das comuns. */
	abstract void adicionarLinhasResultadoI(FormularioApuracao formulario);

	/** A apuração da declaração aberta. */
	abstract A getApuracao();

	/** Liga os campos do resultado I à apuração. */
	abstract void ligarResultadoI(A apuracao);

	private void initComponents() {
		setBackground(new Color(241, 245, 249));
		opcaoFormaApuracao.setOrientacaoTexto(1);
		final FormularioApuracao formulario = new FormularioApuracao();
		adicionarLinhasResultadoI(formulario);
		formulario.adicionar("Saldo de prejuízo(s) a compensar de exercício(s) anterior(es) (R$)", prejuizoExercicioAnterior);
		formulario.adicionar("Compensação de prejuízo(s) de exercício(s) anterior(es) (R$)", compensacaoPrejuizo);
		formulario.adicionar("Opção pela forma de apuração do resultado tributável", opcaoFormaApuracao);
		formulario.adicionar("Limite de 20% da receita bruta (R$)", limiteVintePorCento);
		formulario.adicionar("Resultado tributável (R$)", resultadoTributavel);
		formulario.adicionar("Resultado não tributável (R$)", resultadoNaoTributavel);
		formulario.adicionar("Saldo de prejuízo a compensar (R$)", prejuizoCompensar);
		formulario.adicionar("Receita recebida por conta de venda para entrega futura (R$)", receitaVendaFutura);
		formulario.adicionar("Valor dos adiantamentos por conta de venda para entrega futura (R$)", adiantamento);

		final JPanel painel = formulario.getPainel();
		painel.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(painel, BorderLayout.NORTH);
	}

	/** Liga os campos à apuração da declaração aberta. */
	@Override
	public final void atualizarTela() {
		// With no declaration open, there is no apuração to bind. The fields keep whatever they
		// showed before.
		if (!IRPFFacade.getInstancia().isDeclaracaoAberta()) {
			return;
		}
		final A apuracao = getApuracao();
		ligarResultadoI(apuracao);
		prejuizoExercicioAnterior.setInformacao(apuracao.getPrejuizoExercicioAnterior());
		compensacaoPrejuizo.setInformacao(apuracao.getCompensacaoPrejuizoExerciciosAnteriores());
		opcaoFormaApuracao.setInformacao(apuracao.getOpcaoFormaApuracao());
		limiteVintePorCento.setInformacao(apuracao.getLimiteVintePorCentoReceitaBruta());
		resultadoTributavel.setInformacao(apuracao.getResultadoTributavel());
		resultadoNaoTributavel.setInformacao(apuracao.getResultadoNaoTributavel());
		prejuizoCompensar.setInformacao(apuracao.getPrejuizoCompensar());
		receitaVendaFutura.setInformacao(apuracao.getReceitaRecebidaContaVenda());
		adiantamento.setInformacao(apuracao.getValorAdiantamento());
	}

	@Override
	public final JComponent getComponenteFoco() {
		return prejuizoExercicioAnterior.getComponenteFoco();
	}
}
