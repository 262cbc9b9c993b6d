/*
 * Panel whose background is the tooltip image from the welcome-screen image folder, set in
 * initComponents.
 */
package serpro.ppgd.irpf.gui;

import classes.Alertas;

import javax.swing.GroupLayout;

import serpro.ppgd.irpf.gui.componente.JImagemPanel;

public class PainelFundoToolTip extends JImagemPanel {

	private static final long serialVersionUID = 1L;

	public PainelFundoToolTip() {
		initComponents();
	}


	private void initComponents() {

		// The layout holds only a 637 by 438 gap, which gives the panel that preferred size while
		// letting it grow up to Short.MAX_VALUE.
		GroupLayout painelPrincipalLayout = new GroupLayout(this);
		this.setLayout(painelPrincipalLayout);
		painelPrincipalLayout.setHorizontalGroup(painelPrincipalLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 637, Short.MAX_VALUE));
		painelPrincipalLayout.setVerticalGroup(painelPrincipalLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 438, Short.MAX_VALUE));

		setImagem(Alertas.carregarImagem("/imagens/tela-bem-vindos/tooltip.png").getImage());
	}
}
