package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import serpro.ppgd.irpf.gui.componente.JDegradePanel;

/**
 * O fundo da tela de novidades: um degradê do azul claro do programa (no alto, atrás do ano) ao
 * branco.
 */
public class PainelNovidadesBackground extends JDegradePanel {

	private static final long serialVersionUID = 1L;

	public PainelNovidadesBackground() {
		// Light blue at the top, fading to white. PainelSobre uses the same two colors in reverse.
		setCorInicial(new Color(220, 236, 244));
		setCorFinal(Color.WHITE);
	}
}
