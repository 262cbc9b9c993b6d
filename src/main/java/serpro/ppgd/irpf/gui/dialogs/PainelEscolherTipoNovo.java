package serpro.ppgd.irpf.gui.dialogs;

import classes.AcaoFechar;
import classes.Alertas;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.wizard.WizardPage;
import serpro.ppgd.irpf.gui.wizard.WizardSimples;

/**
 * Página do assistente que escolhe o tipo da declaração a criar (ajuste anual, final de espólio
 * ou saída definitiva). Avançar fecha o assistente e abre o formulário da nova declaração com o
 * tipo escolhido; Voltar retorna à sugestão de importação.
 */
public class PainelEscolherTipoNovo extends JPanel implements WizardPage {

	private static final long serialVersionUID = 1L;

	final JRadioButton opcaoAjuste = new JRadioButton("Declaração de Ajuste Anual");
	final JRadioButton opcaoEspolio = new JRadioButton("Declaração Final de Espólio");
	final JRadioButton opcaoSaida = new JRadioButton("Declaração de Saída Definitiva do País");
	final JButton botaoAvancar = new JButton("Avançar");
	final JButton botaoVoltar = new JButton("Voltar");

	public PainelEscolherTipoNovo() {
		super(new GridLayout(0, 1, 0, 6));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 16));
		JLabel instrucao = new JLabel("Selecione o tipo da nova declaração:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		add(instrucao);
		ButtonGroup grupo = new ButtonGroup();
		// Every option gets its own listener instance, joins the group and is added to the panel
		// in this order.
		for (JRadioButton opcao : new JRadioButton[] { opcaoAjuste, opcaoEspolio, opcaoSaida }) {
			opcao.setFont(FontesUtil.FONTE_NORMAL);
			opcao.setOpaque(false);
			opcao.addActionListener(new EscolherTipoNovoListener(this));
			grupo.add(opcao);
			add(opcao);
		}
		// Ajuste anual is the default choice.
		opcaoAjuste.setSelected(true);
		botaoAvancar.addActionListener(new EscolherTipoNovoActionListener(this));
		botaoVoltar.addActionListener(new EscolherTipoNovoSecondaryListener(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoVoltar);
		botoes.add(botaoAvancar);
		add(botoes);
	}

	/** O tipo escolhido (IdentificadorDeclaracao.AJUSTE, ESPOLIO ou SAIDA). */
	String getTipoEscolhido() {
		// Espólio is checked before saída. Any other state, including none selected, gives AJUSTE.
		return opcaoEspolio.isSelected() ? IdentificadorDeclaracao.ESPOLIO
				: opcaoSaida.isSelected() ? IdentificadorDeclaracao.SAIDA : IdentificadorDeclaracao.AJUSTE;
	}

	/** Avançar: abre o formulário da nova declaração já com o tipo escolhido. */
	static void tratarPrimeiraOpcao(PainelEscolherTipoNovo painel, ActionEvent e) {
		// The type is read before the wizard is closed and the current window panel is changed by
		// the next two steps.
		String tipo = painel.getTipoEscolhido();
		WizardSimples.getInstancia().fechar();
		// AcaoFechar runs with the same event before the current panel is checked.
		new AcaoFechar().actionPerformed(e);
		// The type is applied only if the current panel is then a PainelNovaDeclaracao; otherwise
		// the choice is dropped without notice.
		if (AppWindowController.getPainelAtual() instanceof PainelNovaDeclaracao) {
			((PainelNovaDeclaracao) AppWindowController.getPainelAtual()).setTipoDeclaracaoAES(tipo);
		}
	}

	/** Voltar à sugestão de importação. */
	static void tratarSegundaOpcao(PainelEscolherTipoNovo painel, ActionEvent e) {
		// A new suggestion page is built on each Voltar.
		WizardSimples.getInstancia().exibePainel(new PainelSugereImportacaoNovo());
	}

	public String getTitulo() {
		return "Criar Nova Declaração";
	}

	public Icon getIcone() {
		return Alertas.carregaIcone("/icones/png40px/DE_rfb.png");
	}

	public void atualizar() {
	}
}
