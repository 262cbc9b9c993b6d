/*
 * Builds the About panel once and reuses it. getInstance creates the single PainelSobre, whose
 * labels are filled at construction with the program name, version, exercise, base year and the
 * running Java version and vendor. Mouse listeners on the logo and the site label, and an action
 * listener on OK, each receive this panel. OK closes the dialog through jButton1ActionPerformed,
 * and getTitulo supplies the title of the credits dialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.ExercicioUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.componente.JDegradePanel;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Sobre o programa: o brasão (um clique nele abre os créditos), o nome e a versão do programa, o
 * exercício e o ano-calendário, a versão do Java em uso e o endereço da página da Receita Federal
 * (um clique o abre no navegador). Um só painel, criado no primeiro uso.
 */
public class PainelSobre extends JDegradePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the panel after the first getInstance. Because the panel is reused, every label keeps
	 * the values read when it was first built.
	 */
	private static PainelSobre instance;

	/**
	 * These two labels are package-visible, unlike the other labels, and have listeners from the
	 * same package attached to them.
	 */
	JLabel lblLogotipo;
	JLabel lblSiteReceita;
	private JLabel lblPrograma;
	private JLabel lblVersao;
	private JLabel lblExercicio;
	private JLabel lblJava;
	private JButton jButton1;

	/** Criado na primeira chamada, na linha do Swing. */
	public static PainelSobre getInstance() {
		if (instance == null) {
			instance = new PainelSobre();
		}
		return instance;
	}

	private PainelSobre() {
		// The gradient runs from white to the light blue, the reverse of the colors in
		// PainelNovidadesBackground.
		setCorInicial(Color.WHITE);
		setCorFinal(new Color(220, 236, 244));
		setBorder(BorderFactory.createEmptyBorder(15, 20, 12, 20));

		lblLogotipo = new JLabel(Alertas.carregarIcone("/icones/brasao.jpg"));
		lblLogotipo.setToolTipText("Créditos");
		lblLogotipo.addMouseListener(new SobreLogotipoMouseListener(this));

		lblPrograma = new JLabel("Programa da Declaração do Imposto sobre a Renda da Pessoa Física");
		lblPrograma.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblPrograma.setForeground(new Color(0, 74, 106));
		lblVersao = rotulo(ExercicioUtil.getNomeAplicacao() + " " + ExercicioUtil.getAnoExercicio() + " - Versão "
				+ ExercicioUtil.getVersao());
		lblExercicio = rotulo("Exercício " + ConstantesGlobais.EXERCICIO + " - Ano-calendário " + ConstantesGlobais.ANO_BASE);
		// The system properties are read once, at construction.
		lblJava = rotulo("Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")");

		lblSiteReceita = new JLabel("<html><u>Página da Receita Federal na Internet</u></html>");
		lblSiteReceita.setFont(FontesUtil.FONTE_NORMAL);
		lblSiteReceita.setForeground(new Color(27, 140, 194));
		lblSiteReceita.addMouseListener(new SobreSiteReceitaMouseListener(this));

		jButton1 = new JButton("OK");
		// Alt+O activates OK.
		jButton1.setMnemonic('o');
		jButton1.addActionListener(new SobreButtonListener(this));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateGaps(true);
		// All components are centered in one column except OK. Setting both its minimum and
		// maximum to the preferred size of 80 fixes its width, and TRAILING aligns it to the right
		// edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(lblLogotipo)
				.addComponent(lblPrograma)
				.addComponent(lblVersao)
				.addComponent(lblExercicio)
				.addComponent(lblJava)
				.addComponent(lblSiteReceita)
				.addComponent(jButton1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE));
		// Explicit 10-pixel gaps separate the logo, the text block, the site link and the button.
		// setAutoCreateGaps adds default gaps between the other neighbours.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(lblLogotipo)
				.addGap(10)
				.addComponent(lblPrograma)
				.addComponent(lblVersao)
				.addComponent(lblExercicio)
				.addComponent(lblJava)
				.addGap(10)
				.addComponent(lblSiteReceita)
				.addGap(10)
				.addComponent(jButton1));
	}

	private static JLabel rotulo(String texto) {
		// Centered text in the normal font and color. lblPrograma is built separately with the
		// title font.
		JLabel label = new JLabel(texto, SwingConstants.CENTER);
		label.setFont(FontesUtil.FONTE_NORMAL);
		label.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return label;
	}

	/** O título do diálogo dos créditos. */
	public String getTitulo() {
		return "Créditos do " + ExercicioUtil.getNomeAplicacao() + " " + ExercicioUtil.getAnoExercicio();
	}

	/** OK: fecha o diálogo. */
	void jButton1ActionPerformed(ActionEvent evt) {
		Alertas.fecharDialogo(this);
	}
}
