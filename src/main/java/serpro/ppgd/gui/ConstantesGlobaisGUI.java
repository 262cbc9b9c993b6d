package serpro.ppgd.gui;

import java.awt.Color;

/**
 * Cores comuns às telas do programa.
 */
public class ConstantesGlobaisGUI {

	/** Azul-escuro dos cabeçalhos e textos de destaque. */
	public static final Color COR_AZUL_ESCURO = new Color(0x00, 0x4a, 0x6a);
}
