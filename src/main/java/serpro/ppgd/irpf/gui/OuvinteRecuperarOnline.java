package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener que repassa a ação para a janela principal.
 *
 */
final class OuvinteRecuperarOnline implements ActionListener {
	
	/**
	 * Set only by the constructor; actionPerformed passes it on unchecked.
	 */
	private MainWindow janela;

	/**
	 * Construtor padrão para a classe
	 * 
	 * @param janela -> MainWindow
	 */
	OuvinteRecuperarOnline(MainWindow janela) {
		this.janela = janela;
	}
	
	/**
	 * Ação a ser tomada quando o botão for clicado
	 */
	public void actionPerformed(ActionEvent e) {
		// Forwards to MainWindow.descartarEvento. OuvinteBotaoAjuda and OuvinteOpcaoTributacao differ only
		// in the method they call.
		MainWindow.descartarEvento(janela, e);
	}

}
