package serpro.ppgd.irpf.gui;

import java.awt.Color;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Painel de tarefas "Fichas Favoritas": a janela põe nele cópias dos botões das fichas
 * marcadas como favoritas (lista gravada em CalculadoraVencimento).
 */
public class JTaskPaneFavoritos extends JXTaskPane {

	private static final long serialVersionUID = 1L;

	public JTaskPaneFavoritos() {
		setName("ToolBarFavoritos");
		setTitle("Fichas Favoritas");
		// The same dark blue (0, 74, 106) that Notificacao uses for its text and border.
		setForeground(new Color(0x00, 0x4a, 0x6a));
	}
}
