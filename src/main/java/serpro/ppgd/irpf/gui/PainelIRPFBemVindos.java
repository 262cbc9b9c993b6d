/*
 * Panel whose background is the welcome-screen background image, set in initComponents.
 */
package serpro.ppgd.irpf.gui;

import classes.Alertas;

import javax.swing.GroupLayout;

import serpro.ppgd.irpf.gui.componente.JImagemPanel;

public class PainelIRPFBemVindos extends JImagemPanel {

	private static final long serialVersionUID = 1L;

	public PainelIRPFBemVindos() {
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

		setImagem(Alertas.carregarImagem("/imagens/tela-bem-vindos/img_fundo.png").getImage());
	}
}
