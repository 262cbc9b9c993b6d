package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import serpro.ppgd.log.util.VisualizadorLog;

/**
 * Ação para exibir o arquivo de log gerado durante a sessão do programa.
 *
 */
final class OuvinteAbrirLog implements ActionListener {

	/**
	 * Construtor padrão.
	 * 
	 * @param window Janela principal do programa
	 */
	OuvinteAbrirLog(final MainWindow window) {
		// The window argument is not kept; this action holds no state.
		super();
	}
	
	// Implementação dos métodos de ActionListener

	public final void actionPerformed(final ActionEvent e) {
		// If the log cannot be shown, the IOException only goes to standard error; the user sees
		// no message.
		try {
			VisualizadorLog.exibe();
		} catch    (IOException exc) {
                        exc.printStackTrace();
		}
	}

}
