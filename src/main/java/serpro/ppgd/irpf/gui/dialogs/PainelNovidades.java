/*
 * Shows the program's news: a year banner, a heading and five links, each with an icon and a
 * description that starts hidden. The single instance is created lazily by getInstance and reused,
 * so checkbox state and description visibility carry over between showings. The constructor builds
 * every component, attaches hover, focus and description listeners to each link, sets the checkbox
 * from the stored preference and hides all descriptions. Closing stores the checkbox choice under
 * chaveNaoExibirNovidades and hides the enclosing dialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.ExercicioUtil;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * The private constructor means instances come only from getInstance.
 */
public class PainelNovidades extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until the first getInstance call and is never reset afterwards.
	 */
	private static PainelNovidades instance = null;

	private javax.swing.JLabel assetsDescription;
	private javax.swing.JLabel assetsLink;
	private JLabel effectiveRateDescription;
	private JLabel effectiveRateLink;
	private javax.swing.JLabel dependentsDescription;
	private javax.swing.JLabel dependentsLink;
	private javax.swing.JLabel darfLink;
	private javax.swing.JLabel darfDescription;
	private javax.swing.JLabel homeLink;
	private javax.swing.JLabel homeDescription;
	/**
	 * Not private, unlike the other components, so code in this package can read or change it.
	 */
	javax.swing.JCheckBox dontShowCheckBox;
	private javax.swing.JButton closeButton;
	private javax.swing.JLabel yearLabel;
	private javax.swing.JLabel headingLabel;
	private serpro.ppgd.irpf.gui.dialogs.PainelNovidadesBackground background;

	/**
	 * The first call builds the panel and runs the constructor's preference check; later calls
	 * return the same object without reading the preference again.
	 */
	public static PainelNovidades getInstance() {
		if (instance == null) {
			instance = new PainelNovidades();
		}
		return instance;
	}

	/**
	 * Combines the program name and exercise year from ExercicioUtil, for example "Novidades do "
	 * followed by the name and year.
	 */
	public static String getTitle() {
		return "Novidades do " + ExercicioUtil.getNomePrograma() + " " + ExercicioUtil.getAnoExercicio();
	}
	
	/**
	 * Hides all five descriptions; the constructor calls it last so each one starts hidden.
	 */
	public final void hideDescriptions() {
		homeDescription.setVisible(false);
		darfDescription.setVisible(false);
		effectiveRateDescription.setVisible(false);
		assetsDescription.setVisible(false);
		dependentsDescription.setVisible(false);
	}
	
	private PainelNovidades() {
		background = new serpro.ppgd.irpf.gui.dialogs.PainelNovidadesBackground();
		yearLabel = new javax.swing.JLabel();
		headingLabel = new javax.swing.JLabel();
		homeLink = new javax.swing.JLabel();
		darfLink = new javax.swing.JLabel();
		dependentsLink = new javax.swing.JLabel();
		effectiveRateLink = new JLabel();
		homeDescription = new javax.swing.JLabel();
		darfDescription = new javax.swing.JLabel();
		effectiveRateDescription = new JLabel();
		assetsLink = new javax.swing.JLabel();
		assetsDescription = new javax.swing.JLabel();
		dependentsDescription = new javax.swing.JLabel();
		dontShowCheckBox = new javax.swing.JCheckBox();
		closeButton = new javax.swing.JButton();

		// Keeps the label's current style, adds bold and enlarges the font by 20 points.
		yearLabel.setFont(yearLabel.getFont().deriveFont(yearLabel.getFont().getStyle() | java.awt.Font.BOLD,
				yearLabel.getFont().getSize() + 20));
		yearLabel.setForeground(new java.awt.Color(87, 184, 237)); // NOI18N
		yearLabel.setText(ExercicioUtil.getAnoExercicio());

		// If the named font is not installed, Java substitutes its default font with the same
		// style and size.
		headingLabel.setFont(new java.awt.Font("Ubuntu", 1, 24)); // NOI18N
		headingLabel.setForeground(new java.awt.Color(0, 74, 106)); // NOI18N
		headingLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		headingLabel.setText("Novidades do Programa");
		headingLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		homeLink.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
		// The arrow icon must be on the classpath; getResource returns null otherwise and building
		// the ImageIcon fails.
		homeLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); // NOI18N
		homeLink.setText("Painel Inicial");
		
		darfLink.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
		darfLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); 
		darfLink.setText("Darf");
		darfLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		
		dependentsLink.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
		dependentsLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); 
		dependentsLink.setText("Dependentes");
		dependentsLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
		
		effectiveRateLink.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
		effectiveRateLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); 
		effectiveRateLink.setText("Alíquota Efetiva");
		effectiveRateLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		homeDescription.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_MENOR);
		// Accented letters are written as HTML entities, so the text displays the same whatever
		// the source file encoding.
		homeDescription.setText("<html>Painel inicial que cont&eacute;m as fichas identificadas, a partir do hist&oacute;rico de "
                +"<br>utiliza&ccedil;&atilde;o, como as mais relevantes para o preenchimento de sua declara&ccedil;&atilde;o.<br /> </html>"); // NOI18N

		darfDescription.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_MENOR);
		darfDescription.setText("<html>Impress&atilde;o do Darf de todas as quotas do imposto, calculando os valores de juros Selic"
				+ "<br> para o respectivo vencimento. <br>"
				+ "Para Darf emitidos ap&oacute;s o prazo tamb&eacute;m ser&atilde;o calculados os devidos acr&eacute;scimos legais."
				+ "</html>"); 
		
		effectiveRateDescription.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_MENOR);
		effectiveRateDescription.setText("<html>Exibi&ccedil;&atilde;o da rela&ccedil;&atilde;o percentual entre o imposto devido e o total de rendimentos tribut&aacute;veis.</html>"); 

		assetsLink.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_TITULO_NORMAL);
		assetsLink.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png20px/seta_novidade.png"))); 
		assetsLink.setText("Declara\u00E7\u00E3o de Bens");
		assetsLink.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		assetsDescription.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_MENOR);
		assetsDescription.setText(
				"<html>Cria&ccedil;&atilde;o de campos espec&iacute;ficos para informa&ccedil;&otilde;es complementares relacionadas "
				+ "<br>a alguns tipos de bens.<br />"
				+ " Exemplos:<br /> "
				+ "Im&oacute;veis: Data de aquisi&ccedil;&atilde;o, endere&ccedil;o, Inscri&ccedil;&atilde;o Municipal (IPTU), &aacute;rea do im&oacute;vel;<br /> "
				+ "Ve&iacute;culos: Renavam;<br /> "
				+ "Conta corrente / Poupan&ccedil;a: CNPJ da institui&ccedil;&atilde;o financeira, ag&ecirc;ncia e conta;<br /> "
				+ "Aplica&ccedil;&otilde;es financeiras: CNPJ da institui&ccedil;&atilde;o financeira."
				+ "</html>"); // NOI18N

		dependentsDescription.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_MENOR);
		dependentsDescription.setText("<html>Obrigat&oacute;ria a informa&ccedil;&atilde;o do CPF para dependentes com 8 anos ou mais, completados "
				+ "<br>at&eacute; 31/12/2017.</html>"); 

		dontShowCheckBox.setText("Não mostrar esta tela novamente"); // NOI18N
		dontShowCheckBox.setContentAreaFilled(false);

		closeButton.setText("Fechar"); // NOI18N
		closeButton.addActionListener(new serpro.ppgd.irpf.gui.dialogs.CloseNewsListener(this));

		GroupLayout backgroundLayout = new GroupLayout(background);
		background.setLayout(backgroundLayout);
		// Horizontally, the links and descriptions share one column indented 76 pixels with a
		// trailing gap of up to 170; the year sits 170 pixels in, and the checkbox starts 21
		// pixels in with the close button pushed to the right edge.
		backgroundLayout.setHorizontalGroup(
				backgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(backgroundLayout.createSequentialGroup().addGroup(backgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								backgroundLayout.createSequentialGroup().addContainerGap()
										.addGroup(backgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(headingLabel, javax.swing.GroupLayout.Alignment.TRAILING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
														.addGroup(backgroundLayout.createSequentialGroup().addGap(76, 76, 76)
																.addGroup(backgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(darfDescription,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(dependentsDescription,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(homeDescription,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(assetsDescription,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(effectiveRateDescription,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(homeLink)
																		.addComponent(assetsLink)
																		.addComponent(darfLink)
																		.addComponent(effectiveRateLink)
																		.addComponent(dependentsLink)
																		).addGap(0, 170, Short.MAX_VALUE))))
				.addGroup(backgroundLayout.createSequentialGroup().addGap(170, 170, 170)
						.addComponent(yearLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 110,
								javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, Short.MAX_VALUE))
				.addGroup(backgroundLayout.createSequentialGroup().addGap(21, 21, 21).addComponent(dontShowCheckBox)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
						.addComponent(closeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 92,
								javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));
		// Vertically, the year comes first, then the heading, then each link followed by its
		// description in the order home, assets, Darf, effective rate and dependents; the gap
		// before the bottom row is at least 87 and absorbs extra height.
		backgroundLayout.setVerticalGroup(backgroundLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
						backgroundLayout.createSequentialGroup().addGap(23, 23, 23)
							.addComponent(yearLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 34,
								javax.swing.GroupLayout.PREFERRED_SIZE)
							.addGap(48, 48, 48).addComponent(headingLabel)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(homeLink)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(homeDescription,
								javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(assetsLink)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(assetsDescription,
									javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(darfLink)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(darfDescription,
									javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(effectiveRateLink)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(effectiveRateDescription,
									javax.swing.GroupLayout.PREFERRED_SIZE, 
									javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(dependentsLink)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(dependentsDescription,
									javax.swing.GroupLayout.PREFERRED_SIZE, 
									javax.swing.GroupLayout.DEFAULT_SIZE,
									javax.swing.GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 87, Short.MAX_VALUE)
							.addGroup(backgroundLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(closeButton)
								.addGroup(backgroundLayout.createSequentialGroup().addGap(2, 2, 2).addComponent(
								dontShowCheckBox,
								javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
							.addContainerGap()));

		// The background panel fills this panel in both directions and carries all the visible
		// components.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(background, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(background,
				javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		
		// Each of the five links gets a mouse listener and a focus listener, both given this panel
		// and the link.
		addHoverListeners(homeLink);
		addHoverListeners(assetsLink);
		addHoverListeners(darfLink);		
		addHoverListeners(dependentsLink);
		addHoverListeners(effectiveRateLink);

		// Each link is paired with its own description through a LinkDescriptionListener; the
		// pairs must match, or the wrong description is handed to the listener.
		linkDescription(homeLink, homeDescription);
		linkDescription(assetsLink, assetsDescription);
		linkDescription(darfLink, darfDescription);
		linkDescription(dependentsLink, dependentsDescription);
		linkDescription(effectiveRateLink, effectiveRateDescription);
		
		// Exibir ou não de acordo com preferência do usuário!
		if (AppWindowController.getPreferencias().getBoolean(AppWindowController.chaveNaoExibirNovidades, false)) {
			// The preference defaults to false when the key is absent, so the box starts unchecked
			// until the user has stored a choice.
			this.dontShowCheckBox.setSelected(true);
		} else {
			this.dontShowCheckBox.setSelected(false);
		}
		
		//Todos eles devem começar escondidos
		hideDescriptions();
		
	}
	
	/**
	 * Adds one LinkDescriptionListener per call; the constructor calls this once for each link.
	 */
	private void linkDescription(JComponent link, JComponent description) {
		link.addMouseListener(new LinkDescriptionListener(this, description));
	}

	/**
	 * Adds a mouse listener and a focus listener per call, so calling it again for the same
	 * component would stack further listeners.
	 */
	private void addHoverListeners(JComponent comp) {
        comp.addMouseListener(new LinkHoverListener(this, comp));
        comp.addFocusListener(new LinkFocusListener(this, comp));
	}

	// Grava a preferência de exibição e fecha o diálogo.
	void closeButtonActionPerformed(ActionEvent event) {
		// Writes the value in both cases, so unchecking the box replaces an earlier true. The
		// panel is only hidden, not discarded, so getInstance later shows this same object with
		// the box as it was left.
		if (dontShowCheckBox.isSelected()) {
			AppWindowController.getPreferencias().putBoolean(AppWindowController.chaveNaoExibirNovidades, true);
		} else {
			AppWindowController.getPreferencias().putBoolean(AppWindowController.chaveNaoExibirNovidades, false);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
}
