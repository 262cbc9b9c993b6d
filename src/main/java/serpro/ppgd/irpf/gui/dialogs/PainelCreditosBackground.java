package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import serpro.ppgd.irpf.gui.componente.JDegradePanel;

/**
 * O fundo da tela de créditos: um degradê do branco ao azul claro do programa, sobre o qual
 * rolam os nomes.
 */
public class PainelCreditosBackground extends JDegradePanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Only sets the two gradient colours, white to light blue; the painting itself is left to
	 * JDegradePanel.
	 */
	public PainelCreditosBackground() {
		setCorInicial(Color.WHITE);
		setCorFinal(new Color(220, 236, 244));
	}
}
