/*
 * Builds a fixed-size credits panel: a scrollable column of role titles and names over a custom
 * background, with a version label above it and an OK button below. One shared instance is built
 * on the first getInstance call, and every later call reuses it and moves the list back to the
 * top. The constructor creates every component, styles each label with a font, colour and text,
 * and then nests three GroupLayouts: the credit column inside the scroll pane, the scroll pane,
 * version label and button inside the background panel, and the background panel inside this
 * panel. It starts a CreditosScroller on the shared scroll pane only after all layout is done.
 * okButtonActionPerformed hides the enclosing JDialog rather than disposing of it, so the same
 * panel can be shown again.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.ExercicioUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Keeps every label as a field so the constructor can style it first and then add the same object
 * to both the horizontal and the vertical layout groups. GroupLayout needs each component it
 * manages to appear in both groups, so any new label must be added to each of them.
 */
public class PainelCreditos extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the single shared panel, and stays null until the first getInstance call builds it.
	 */
	private static PainelCreditos instance = null;

	/**
	 * Returns the shared panel and builds it on first use. Every call, the first included, moves
	 * the vertical scrollbar to its minimum, so a reopened dialog starts at the top of the list
	 * instead of wherever it was last left.
	 */
	public static PainelCreditos getInstance() {
		if (instance == null) {
			instance = new PainelCreditos();
		}
		// scrollPane is static and is only assigned inside the constructor, so this line relies on
		// the instance having been built just above it in the same call.
		scrollPane.getVerticalScrollBar().setValue(
				scrollPane.getVerticalScrollBar().getMinimum());
		return instance;
	}
	
	/**
	 * Most labels come as a pair of a name and a role title. The two logo labels carry only icons,
	 * and the list labels hold HTML text so that several names fit in one label.
	 */
	private JButton okButton;
	private JLabel commandLabel;
	private JLabel coordinatorLabel;
	private JLabel divisionLabel;
	private JLabel devTeamLabel;
	private JLabel devDepartmentLabel;
	private JLabel businessCoordinatorLabel;
	private JLabel interfaceDepartmentLabel;
	private JLabel designersLabel;
	private JLabel ajudaTeamLabel;
	private JLabel versionLabel;
	private JLabel designLeaderLabel;
	private JLabel devLeaderLabel;
	private JLabel receitaLogoLabel;
	private JLabel secretaryLabel;
	private JLabel serproLogoLabel;
	private JLabel subsecretaryLabel;
	private JLabel nationalSupervisorLabel;
	private JLabel definitionSupervisorsLabel;
	private JLabel testersLabel;
	private JLabel federalCoordinatorLabel;
	private JLabel divisionNameLabel;
	private JLabel devTeamNamesLabel;
	private JLabel designerNamesLabel;
	private JLabel testerNamesLabel;
	private JLabel designLeaderNameLabel;
	private JLabel devLeaderNameLabel;
	private JLabel nameLabel;
	private JLabel subsecretaryNameLabel;
	private JLabel nationalSupervisorNameLabel;
	private JLabel definitionSupervisorNamesLabel;
	private JLabel businessNamesLabel;
	private JLabel testersNamesLabel;
	/**
	 * Custom-painted panel that hosts the scroll pane, version label and OK button. This panel's
	 * own layout takes its size from it.
	 */
	private PainelCreditosBackground backgroundPanel;
	/**
	 * Column that holds every credit label. It is the scroll pane's view and is made transparent
	 * so the background shows through behind the text.
	 */
	private JPanel contentPanel;
	/**
	 * Static so that the static getInstance can reset its scroll position. The private constructor
	 * is the only place that assigns it.
	 */
	private static JScrollPane scrollPane;

	/**
	 * Private, so the panel can only be built through getInstance. All components are created
	 * first because the layout code below refers to each of them. The scroller is started only
	 * after the column has been placed in the viewport and the outer layouts are set.
	 */
	private PainelCreditos() {
		this.backgroundPanel = new PainelCreditosBackground();
		PainelCreditos.scrollPane = new JScrollPane();
		this.contentPanel = new JPanel();
		this.nameLabel = new JLabel();
		this.secretaryLabel = new JLabel();
		this.subsecretaryNameLabel = new JLabel();
		this.subsecretaryLabel = new JLabel();
		this.federalCoordinatorLabel = new JLabel();
		this.coordinatorLabel = new JLabel();
		this.divisionNameLabel = new JLabel();
		this.divisionLabel = new JLabel();
		this.nationalSupervisorNameLabel = new JLabel();
		this.nationalSupervisorLabel = new JLabel();
		this.commandLabel = new JLabel();
		this.definitionSupervisorsLabel = new JLabel();
		this.definitionSupervisorNamesLabel = new JLabel();
		this.ajudaTeamLabel = new JLabel();
		this.testerNamesLabel = new JLabel();
		this.testersLabel = new JLabel();
		this.testersNamesLabel = new JLabel();
		this.serproLogoLabel = new JLabel();
		this.devDepartmentLabel = new JLabel();
		this.devLeaderLabel = new JLabel();
		this.devLeaderNameLabel = new JLabel();
		this.devTeamLabel = new JLabel();
		this.devTeamNamesLabel = new JLabel();
		this.interfaceDepartmentLabel = new JLabel();
		this.designLeaderLabel = new JLabel();
		this.designLeaderNameLabel = new JLabel();
		this.designersLabel = new JLabel();
		this.designerNamesLabel = new JLabel();
		this.receitaLogoLabel = new JLabel();
		this.businessCoordinatorLabel = new JLabel();
		this.businessNamesLabel = new JLabel();
		this.okButton = new JButton();
		this.versionLabel = new JLabel();

		// The viewport, scroll pane and content column are all non-opaque and the scroll pane has
		// no border, so the background panel's painting stays visible behind the scrolling text.
		PainelCreditos.scrollPane.getViewport().setOpaque(false);
		PainelCreditos.scrollPane.setBorder(null);
		// No horizontal bar is shown: the column is 465 pixels wide inside a 468-pixel scroll
		// pane, and the long HTML labels wrap rather than widen it.
		PainelCreditos.scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		PainelCreditos.scrollPane.setOpaque(false);
		// This preferred height does not decide the height on screen. The background layout gives
		// the scroll pane a fixed 514 pixels, so 514 of the 1360 pixels of content are visible at
		// a time.
		PainelCreditos.scrollPane.setPreferredSize(new Dimension(465, 1360));

		this.contentPanel.setOpaque(false);
		// The fixed 1360-pixel height sets the scroll range. If added names make the vertical
		// layout need more than this, the labels past 1360 pixels can't be reached by scrolling,
		// so this value has to grow with the list.
		this.contentPanel.setPreferredSize(new Dimension(465, 1360));

		// Colour scheme used throughout: dark blue (0, 74, 106) for the names in the top section,
		// lighter blue (90, 150, 180) for role and section titles, and grey (102, 102, 102) for
		// the names listed under a heading.
		this.nameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.nameLabel.setForeground(new Color(0, 74, 106));
		this.nameLabel.setText("Nome Fictício 1");

		this.secretaryLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.secretaryLabel.setForeground(new Color(90, 150, 180));
		this.secretaryLabel.setText("Secretário da Receita Federal do Brasil");

		this.subsecretaryNameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.subsecretaryNameLabel.setForeground(new Color(0, 74, 106));
		this.subsecretaryNameLabel
				.setText("Nome Fictício 2");

		this.subsecretaryLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.subsecretaryLabel.setForeground(new Color(90, 150, 180));
		this.subsecretaryLabel
				.setText("Subsecretário de Arrecadação e Atendimento da Receita Federal do Brasil");

		this.federalCoordinatorLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.federalCoordinatorLabel.setForeground(new Color(0, 74, 106));
		this.federalCoordinatorLabel
				.setText("Nome Fictício 3");

		this.coordinatorLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.coordinatorLabel.setForeground(new Color(90, 150, 180));
		this.coordinatorLabel
				.setText("Coordenador Geral de Arrecadação e Cobrança");

		this.divisionNameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.divisionNameLabel.setForeground(new Color(0, 74, 106));
		this.divisionNameLabel.setText("Nome Fictício 4");

		this.divisionLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.divisionLabel.setForeground(new Color(90, 150, 180));
		// Wrapped in html so the long title can break across lines. The layout gives it a
		// preferred width of 0, so it wraps to the column width instead of setting it.
		this.divisionLabel
				.setText("<html>Divisão de Cobrança da Pessoa Física, do Imóvel Rural e de Obras de Construção Civil</html>");

		this.nationalSupervisorNameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.nationalSupervisorNameLabel.setForeground(new Color(0, 74, 106));
		this.nationalSupervisorNameLabel
				.setText("Nome Fictício 5");

		this.nationalSupervisorLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.nationalSupervisorLabel.setForeground(new Color(90, 150, 180));
		this.nationalSupervisorLabel
				.setText("Supervisor Nacional do Programa Imposto sobre a Renda");

		this.commandLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.commandLabel.setForeground(new Color(90, 150, 180));
		// The header appends ConstantesGlobais.EXERCICIO once, at construction, so the text stays
		// fixed for the life of the shared instance.
		this.commandLabel
				.setText("COMANDO TÉCNICO DOS PROGRAMAS DE IRPF "
						+ ConstantesGlobais.EXERCICIO);

		this.definitionSupervisorsLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.definitionSupervisorsLabel.setForeground(new Color(90, 150, 180));
		this.definitionSupervisorsLabel
				.setText("Supervisores de Definição e Desenvolvimento");

		this.definitionSupervisorNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.definitionSupervisorNamesLabel.setForeground(new Color(102, 102, 102));
		this.definitionSupervisorNamesLabel
				.setText("<html><div align=\"justify\">Nome Fictício 6<br>Nome Fictício 7</div></html>");

		this.ajudaTeamLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.ajudaTeamLabel.setForeground(new Color(90, 150, 180));
		this.ajudaTeamLabel
				.setText("Equipe de Elaboração do Ajuda - Cosit/Dirpf");

		this.testerNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.testerNamesLabel.setForeground(new Color(102, 102, 102));
		this.testerNamesLabel
				.setText("<html><div align=\"justify\">Nome Fictício 8<br>Nome Fictício 9</div></html>");

		this.testersLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.testersLabel.setForeground(new Color(90, 150, 180));
		this.testersLabel.setText("Testadores e Homologadores");

		this.testersNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.testersNamesLabel.setForeground(new Color(102, 102, 102));
		// Twenty-four names sit in this one label. Its height follows its preferred size, so each
		// added line takes space from the spare height left at the bottom of the 1360-pixel
		// column.
		this.testersNamesLabel
				.setText("<html><div align=\"justify\">Nome Fictício 10<br>Nome Fictício 11<br>Nome Fictício 12<br>Nome Fictício 13<br>Nome Fictício 14<br>Nome Fictício 15<br>Nome Fictício 16<br>Nome Fictício 17<br>Nome Fictício 18<br>Nome Fictício 19<br>Nome Fictício 20<br>Nome Fictício 21<br>Nome Fictício 22<br>Nome Fictício 23<br>Nome Fictício 24<br>Nome Fictício 25<br>Nome Fictício 26<br>Nome Fictício 27<br>Nome Fictício 28<br>Nome Fictício 29<br>Nome Fictício 30<br>Nome Fictício 31<br>Nome Fictício 32<br>Nome Fictício 33</div></html>");

		// The next statement replaces this icon, so the image shown is the one returned by
		// Alertas.loadIcon.
		this.serproLogoLabel.setIcon(new ImageIcon(this.getClass()
				.getResource("/imagens/marcaSerpro.png")));
		this.serproLogoLabel.setIcon(Alertas
				.loadIcon("/imagens/marcaSerpro.png"));

		this.devDepartmentLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.devDepartmentLabel.setForeground(new Color(90, 150, 180));
		this.devDepartmentLabel.setText("DESENVOLVIMENTO - DESDR | SUPDE");

		this.devLeaderLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.devLeaderLabel.setForeground(new Color(90, 150, 180));
		this.devLeaderLabel.setText("Líder de Projeto");

		this.devLeaderNameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.devLeaderNameLabel.setForeground(new Color(102, 102, 102));
		this.devLeaderNameLabel.setText("Nome Fictício 34");

		this.devTeamLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.devTeamLabel.setForeground(new Color(90, 150, 180));
		this.devTeamLabel.setText("Equipe de Desenvolvimento");

		this.devTeamNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.devTeamNamesLabel.setForeground(new Color(102, 102, 102));
		// Names here are separated by pipes rather than line breaks, so the label flows them as
		// running text and wraps them to the column width.
		this.devTeamNamesLabel
				.setText("<html><div align=\"justify\">Nome Fictício 35 | Nome Fictício 36 | Nome Fictício 37 | Nome Fictício 38 | Nome Fictício 39 | Nome Fictício 40 | Nome Fictício 41 | Nome Fictício 42 | Nome Fictício 43 | Nome Fictício 44 | Nome Fictício 45 | Nome Fictício 46 | Nome Fictício 47 | Nome Fictício 48 | Nome Fictício 49 | Nome Fictício 50 | Nome Fictício 51</div></html>");

		this.interfaceDepartmentLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.interfaceDepartmentLabel.setForeground(new Color(90, 150, 180));
		this.interfaceDepartmentLabel
				.setText("DESIGN DE INTERFACE - DEBHE | SUPDE");

		this.designLeaderLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.designLeaderLabel.setForeground(new Color(90, 150, 180));
		this.designLeaderLabel.setText("Líder de Projeto");

		this.designLeaderNameLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.designLeaderNameLabel.setForeground(new Color(102, 102, 102));
		this.designLeaderNameLabel.setText("Nome Fictício 52");

		this.designersLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.designersLabel.setForeground(new Color(90, 150, 180));
		this.designersLabel.setText("Designers");

		this.designerNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.designerNamesLabel.setForeground(new Color(102, 102, 102));
		this.designerNamesLabel
				.setText("<html><div align=\"justify\">Nome Fictício 53 | Nome Fictício 54 | Nome Fictício 55 | Nome Fictício 56 | Nome Fictício 57 | Nome Fictício 58\n</div></html>");

		this.receitaLogoLabel.setIcon(new ImageIcon(this.getClass()
				.getResource("/imagens/marcaReceita.png")));
		// As with the other logo, this later setIcon call decides the icon that is shown.
		this.receitaLogoLabel.setIcon(Alertas
				.loadIcon("/imagens/marcaReceita.png"));

		this.businessCoordinatorLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.businessCoordinatorLabel.setForeground(new Color(90, 150, 180));
		this.businessCoordinatorLabel.setText("COORDENADOR DE NEGÓCIOS");

		this.businessNamesLabel.setFont(FontesUtil.FONTE_TITULO_MENOR);
		this.businessNamesLabel.setForeground(new Color(102, 102, 102));
		this.businessNamesLabel
				.setText("<html>Nome Fictício 59<br>Nome Fictício 60</html>");

		// Horizontally, a flexible left gap of at least 45 pixels and a fixed 30-pixel right
		// margin frame one column of labels. The column is a non-resizable parallel group, so its
		// width is the widest preferred width among the plain labels. The html labels have a
		// minimum and preferred width of 0 and no upper limit, so they add nothing to that width
		// and are stretched to it. For example, a 350-pixel widest label in the 465-pixel panel
		// leaves 465 - 30 - 350 = 85 pixels for the left gap.
		final GroupLayout contentPanelLayout = new GroupLayout(this.contentPanel);
		this.contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout
				.setHorizontalGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(Alignment.TRAILING,
								contentPanelLayout
										.createSequentialGroup()
										.addContainerGap(45, Short.MAX_VALUE)
										.addGroup(
												contentPanelLayout
														.createParallelGroup(Alignment.LEADING, false)
														.addComponent(this.receitaLogoLabel)
														.addComponent(this.nationalSupervisorLabel)
														.addComponent(this.nationalSupervisorNameLabel)
														.addComponent(this.secretaryLabel)
														.addComponent(this.nameLabel)
														.addComponent(this.subsecretaryLabel)
														.addComponent(this.subsecretaryNameLabel)
														.addComponent(this.coordinatorLabel)
														.addComponent(this.federalCoordinatorLabel)
														.addComponent(this.divisionNameLabel)
														.addComponent(this.commandLabel)
														.addComponent(this.testersLabel)
														.addComponent(this.definitionSupervisorNamesLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.definitionSupervisorsLabel)
														.addComponent(this.ajudaTeamLabel)
														.addComponent(this.devTeamLabel)
														.addComponent(this.serproLogoLabel)
														.addComponent(this.devDepartmentLabel)
														.addComponent(this.devLeaderNameLabel)
														.addComponent(this.devLeaderLabel)
														.addComponent(this.designersLabel)
														.addComponent(this.interfaceDepartmentLabel)
														.addComponent(this.designLeaderNameLabel)
														.addComponent(this.designLeaderLabel)
														.addComponent(this.businessCoordinatorLabel)
														.addComponent(this.businessNamesLabel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(this.devTeamNamesLabel,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE)
														.addComponent(this.testersNamesLabel,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE)
														.addComponent(this.testerNamesLabel,
																Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE)
														.addComponent(this.divisionLabel,
																Alignment.TRAILING,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE)
														.addComponent(this.designerNamesLabel,
																GroupLayout.PREFERRED_SIZE,
																0,
																Short.MAX_VALUE))
										.addGap(30, 30, 30)));
		// Vertically, the labels form one sequence in reading order. A fixed 1-pixel gap ties each
		// name to its title, RELATED or UNRELATED gaps and fixed gaps of 5 to 33 pixels separate
		// the blocks, and a final gap of at least 90 pixels takes up the rest of the 1360-pixel
		// height. Each html label is held at its preferred height so all of its lines stay
		// visible.
		contentPanelLayout
				.setVerticalGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(
								contentPanelLayout
										.createSequentialGroup()
										.addComponent(this.receitaLogoLabel)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(this.nameLabel)
										.addGap(1, 1, 1)
										.addComponent(this.secretaryLabel)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(this.subsecretaryNameLabel)
										.addGap(1, 1, 1)
										.addComponent(this.subsecretaryLabel)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(this.federalCoordinatorLabel)
										.addGap(1, 1, 1)
										.addComponent(this.coordinatorLabel)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(this.divisionNameLabel)
										.addGap(1, 1, 1)
										.addComponent(this.divisionLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(this.nationalSupervisorNameLabel)
										.addGap(1, 1, 1)
										.addComponent(this.nationalSupervisorLabel)
										.addGap(30, 30, 30)
										.addComponent(this.commandLabel)
										.addGap(18, 18, 18)
										.addComponent(this.definitionSupervisorsLabel)
										.addGap(1, 1, 1)
										.addComponent(this.definitionSupervisorNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(this.ajudaTeamLabel)
										.addGap(1, 1, 1)
										.addComponent(this.testerNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
										.addComponent(this.testersLabel).addGap(1, 1, 1)
										.addComponent(this.testersNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addGap(33, 33, 33)
										.addComponent(this.serproLogoLabel)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(this.businessCoordinatorLabel).addGap(5, 5, 5)
										.addComponent(this.businessNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
										.addComponent(this.devDepartmentLabel).addGap(18, 18, 18)
										.addComponent(this.devLeaderLabel).addGap(1, 1, 1)
										.addComponent(this.devLeaderNameLabel).addGap(18, 18, 18)
										.addComponent(this.devTeamLabel).addGap(1, 1, 1)
										.addComponent(this.devTeamNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addGap(27, 27, 27)
										.addComponent(this.interfaceDepartmentLabel).addGap(18, 18, 18)
										.addComponent(this.designLeaderLabel).addGap(1, 1, 1)
										.addComponent(this.designLeaderNameLabel)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(this.designersLabel).addGap(1, 1, 1)
										.addComponent(this.designerNamesLabel,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addContainerGap(90, Short.MAX_VALUE)));

		// With the 1360-pixel column inside a 514-pixel viewport, the scrollbar has 1360 - 514 =
		// 846 pixels of travel.
		PainelCreditos.scrollPane.setViewportView(this.contentPanel);

		this.okButton.setText("OK");
		// okButtonActionPerformed casts the window root to JDialog, so this panel has to be shown
		// inside a JDialog for that method to work.
		this.okButton.addActionListener(new CloseDialogListener(this));

		// Derives a larger bold font from the label's current one. The existing style is OR-ed
		// with BOLD so italic is kept, and 9 is added to the size, so a 12-point plain default
		// becomes 21-point bold.
		this.versionLabel.setFont(this.versionLabel.getFont().deriveFont(
				this.versionLabel.getFont().getStyle() | Font.BOLD,
				this.versionLabel.getFont().getSize() + 9));
		this.versionLabel.setForeground(new Color(87, 184, 237));
		// The version text is read from ExercicioUtil once, at construction, and later getInstance
		// calls do not refresh it.
		this.versionLabel.setText(ExercicioUtil.getVersionText());

		// Horizontally, each of the three components is placed at a fixed offset from the left:
		// the OK button at 239 pixels, the scroll pane at 40 with a fixed width of 468, and the
		// version label at 423 with a fixed width of 76. That puts the label's right edge at 499,
		// inside the scroll pane's edge at 508, and with the trailing 18-pixel gap the preferred
		// width comes to 508 + 18 = 526 unless the button reaches further.
		final GroupLayout backgroundPanelLayout = new GroupLayout(this.backgroundPanel);
		this.backgroundPanel.setLayout(backgroundPanelLayout);
		backgroundPanelLayout
				.setHorizontalGroup(backgroundPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								backgroundPanelLayout
										.createSequentialGroup()
										.addGroup(
												backgroundPanelLayout
														.createParallelGroup(Alignment.LEADING)
														.addGroup(
																backgroundPanelLayout
																		.createSequentialGroup()
																		.addGap(239, 239, 239)
																		.addComponent(this.okButton))
														.addGroup(
																backgroundPanelLayout
																		.createSequentialGroup()
																		.addGap(40, 40, 40)
																		.addComponent(
																				PainelCreditos.scrollPane,
																				GroupLayout.PREFERRED_SIZE, 468,
																				GroupLayout.PREFERRED_SIZE))
														.addGroup(
																backgroundPanelLayout
																		.createSequentialGroup()
																		.addGap(423, 423, 423)
																		.addComponent(this.versionLabel,
																				GroupLayout.PREFERRED_SIZE,
																				76,
																				GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(18, Short.MAX_VALUE)));
		// Vertically, from the top: a container gap, the version label at a preferred 33 pixels,
		// 18 pixels of space, the scroll pane fixed at 514 pixels, an unrelated gap, the OK button
		// and a bottom container gap. The version label has no maximum height, so it is the
		// component that can take any extra height.
		backgroundPanelLayout.setVerticalGroup(backgroundPanelLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						backgroundPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(this.versionLabel,
										GroupLayout.DEFAULT_SIZE, 33,
										Short.MAX_VALUE)
								.addGap(18, 18, 18)
								.addComponent(PainelCreditos.scrollPane,
										GroupLayout.PREFERRED_SIZE, 514,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addComponent(this.okButton).addContainerGap()));

		// This panel's own layout holds only the background panel, at its preferred size in both
		// directions, so both panels share one preferred size.
		final GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING).addComponent(
						this.backgroundPanel, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING).addComponent(
						this.backgroundPanel, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

		// Created last, once the scroll pane has its view and its size in the background layout.
		// The scroller gets the same static scroll pane that getInstance later moves back to the
		// top.
		final CreditosScroller creditosScroller = new CreditosScroller(
				PainelCreditos.scrollPane);
		creditosScroller.start();
		requestFocus();
	}

	// Hides the dialog that contains this panel
	void okButtonActionPerformed(ActionEvent event) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

}
