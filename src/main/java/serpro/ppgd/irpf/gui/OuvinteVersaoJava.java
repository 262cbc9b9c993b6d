package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Ação para exibir a configuração da máquina.
 * <p>
 * A ação exibe a versão da Máquina Virtual Java e o tipo de sistema
 * operacional em um diálogo apartado.
 *
 */
final class OuvinteVersaoJava implements ActionListener {

	/**
	 * Construtor padrão.
	 * 
	 * @param window Janela principal do programa
	 */
	OuvinteVersaoJava(final MainWindow window) {
		super();
	}
	
	// Implementação dos métodos de ActionListener

	public final void actionPerformed(final ActionEvent e) {
		String texto;
		
		// A system property that is missing becomes the text "null" through string concatenation.
		texto = "Versão Java: " + System.getProperty("java.version");
		
		texto += "\n";
		
		// The OS name, version and architecture are joined by single spaces on the second line,
		// below the Java version.
		texto += "Sistema: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch");
		
		// A null parent makes JOptionPane use its default frame instead of the main window.
		JOptionPane.showMessageDialog(null, texto, "Configuração Java", JOptionPane.INFORMATION_MESSAGE);
	}

}
