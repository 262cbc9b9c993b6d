/*
 * Fixed fonts and one text color shared across screens, all in the same sans-serif family and
 * differing only in point size (10 to 14) and plain or bold style.
 */
package serpro.ppgd.infraestrutura.util;

import java.awt.Color;
import java.awt.Font;

/**
 * Fontes e cor de texto comuns às telas do programa.
 */
public class FontesUtil {

	/**
	 * A logical family name that Java maps to an installed font.
	 */
	private static final String FAMILIA = Font.SANS_SERIF;

	public static final Font FONTE_NORMAL = new Font(FAMILIA, Font.PLAIN, 12);
	public static final Font FONTE_MENOR = new Font(FAMILIA, Font.PLAIN, 11);
	public static final Font FONTE_MENOR_NEGRITO = new Font(FAMILIA, Font.BOLD, 11);
	public static final Font FONTE_XMENOR = new Font(FAMILIA, Font.PLAIN, 10);
	public static final Font FONTE_MAIOR = new Font(FAMILIA, Font.PLAIN, 14);
	public static final Font FONTE_TITULO_NORMAL = new Font(FAMILIA, Font.BOLD, 13);
	public static final Font FONTE_TITULO_MENOR = new Font(FAMILIA, Font.BOLD, 12);

	/**
	 * A dark gray, with equal red, green and blue parts of 55 out of 255.
	 */
	public static final Color COR_TEXTO_NORMAL = new Color(55, 55, 55);
}
