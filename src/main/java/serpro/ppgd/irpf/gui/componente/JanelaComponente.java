package serpro.ppgd.irpf.gui.componente;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Janela de diálogo que exibe um painel. Os painéis exibidos assim encontram a sua janela com
 * SwingUtilities.getRoot para a fechar (dispose) ou ouvir o fechamento.
 */
public class JanelaComponente extends JDialog {

	private static final long serialVersionUID = 1L;

	public JanelaComponente(Window dono, String titulo, boolean modal, JComponent conteudo) {
		// Modal blocks every window of the application until this one closes; otherwise the dialog
		// blocks nothing.
		super(dono, titulo, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setContentPane(conteudo);
		// Packed before positioning, so the centering on the owner uses the final size.
		pack();
		setLocationRelativeTo(dono);
	}
}
