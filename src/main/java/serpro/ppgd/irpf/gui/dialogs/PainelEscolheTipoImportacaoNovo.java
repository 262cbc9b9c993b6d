/*
 * Wizard page that picks the import source for a new declaration: the previous-year declaration or
 * the pre-filled one, with the previous-year option preselected. Each button gets its own listener
 * object built with this panel. The static handlers take the panel as an argument and read its
 * package-visible radio buttons, which is why those fields are not private. Every handler acts
 * through the shared WizardSimples singleton: it closes the wizard, or shows the previous page in
 * it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.AcaoImportarDeclaracaoAnterior;
import classes.AcaoImportarPrePreenchida;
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
import serpro.ppgd.irpf.gui.wizard.WizardPage;
import serpro.ppgd.irpf.gui.wizard.WizardSimples;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Página do assistente Nova Declaração que escolhe o que importar: a declaração do exercício
 * anterior ou a declaração pré-preenchida. Importar fecha o assistente e inicia a importação
 * escolhida; Voltar retorna à página anterior; Fechar encerra o assistente.
 */
public class PainelEscolheTipoImportacaoNovo extends JPanel implements WizardPage {

	private static final long serialVersionUID = 1L;

	/**
	 * The year shown in each label is read from ConstantesGlobais once, when the panel is built.
	 */
	final JRadioButton opcaoDeclaracaoAnterior = new JRadioButton("Declaração do IRPF " + ConstantesGlobais.EXERCICIO_ANTERIOR);
	final JRadioButton opcaoDeclaracaoPreenchida = new JRadioButton("Declaração pré-preenchida do IRPF " + ConstantesGlobais.EXERCICIO);
	final JButton botaoImportar = new JButton("Importar");
	final JButton botaoVoltar = new JButton("Voltar");
	final JButton botaoFechar = new JButton("Fechar");

	public PainelEscolheTipoImportacaoNovo() {
		// Zero rows and one column, with a 6-pixel vertical gap: the components stack in the order
		// they are added at the end of the constructor.
		super(new GridLayout(0, 1, 0, 6));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 16));
		JLabel instrucao = new JLabel("Selecione abaixo o tipo de dado a ser importado:");
		instrucao.setFont(FontesUtil.FONTE_NORMAL);
		// The group makes the two options mutually exclusive. It needs no field because each
		// button's model keeps a reference to it.
		ButtonGroup grupo = new ButtonGroup();
		for (JRadioButton opcao : new JRadioButton[] { opcaoDeclaracaoAnterior, opcaoDeclaracaoPreenchida }) {
			opcao.setFont(FontesUtil.FONTE_NORMAL);
			// Non-opaque so the panel's background colour shows behind the options.
			opcao.setOpaque(false);
			grupo.add(opcao);
		}
		// With one option always selected, tratarPrimeiraOpcao can treat "not previous-year" as
		// "pre-filled".
		opcaoDeclaracaoAnterior.setSelected(true);
		botaoImportar.addActionListener(new ImportacaoNovoListener(this));
		botaoVoltar.addActionListener(new ImportacaoNovoSecondaryListener(this));
		botaoFechar.addActionListener(new ImportacaoNovoTertiaryListener(this));
		// Right-aligned row with the buttons in the order Voltar, Importar, Fechar.
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		botoes.setOpaque(false);
		botoes.add(botaoVoltar);
		botoes.add(botaoImportar);
		botoes.add(botaoFechar);
		add(instrucao);
		add(opcaoDeclaracaoAnterior);
		add(opcaoDeclaracaoPreenchida);
		add(botoes);
	}

	/** Importar: fecha o assistente e importa o que foi escolhido. */
	static void tratarPrimeiraOpcao(PainelEscolheTipoImportacaoNovo painel, ActionEvent e) {
		// The wizard is closed first. The chosen import action then runs with the same event.
		WizardSimples.getInstancia().fechar();
		if (painel.opcaoDeclaracaoAnterior.isSelected()) {
			new AcaoImportarDeclaracaoAnterior().actionPerformed(e);
		} else {
			new AcaoImportarPrePreenchida().actionPerformed(e);
		}
	}

	/** Voltar à sugestão de importação. */
	static void tratarSegundaOpcao(PainelEscolheTipoImportacaoNovo painel, ActionEvent e) {
		// A new suggestion page is built each time, so it starts from its constructor state.
		WizardSimples.getInstancia().exibePainel(new PainelSugereImportacaoNovo());
	}

	/** Fechar o assistente. */
	static void tratarTerceiraOpcao(PainelEscolheTipoImportacaoNovo painel, ActionEvent e) {
		WizardSimples.getInstancia().fechar();
	}

	public String getTitulo() {
		return "Importar Dados para a Nova Declaração";
	}

	public Icon getIcone() {
		return Alertas.carregaIcone("/icones/png40px/DE_rfb.png");
	}

	/**
	 * Nothing to refresh: the options never depend on the declaration's data.
	 */
	public void atualizar() {
	}
}
