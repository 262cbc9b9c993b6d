package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener que repassa a ação para a janela principal.
 *
 */
final class JanelaAcaoListener3 implements ActionListener {

	private MainWindow janela;

	/**
	 * Construtor padrão para a classe
	 * 
	 * @param janela -> MainWindow
	 */
	JanelaAcaoListener3(MainWindow janela) {
		this.janela = janela;
	}
	
	/**
	 * Ação a ser tomada quando o botão for clicado
	 */
	public void actionPerformed(ActionEvent e) {
		// Forwards to mostrarPainelR3. The listeners with no number and with 2 differ only in the
		// method they call.
		janela.mostrarPainelR3(e);
	}

}
