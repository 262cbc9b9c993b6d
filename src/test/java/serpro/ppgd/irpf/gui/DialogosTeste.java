package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Responde, como o usuário, aos diálogos modais que o programa abre, na ordem dada: num seletor
 * de arquivos, um File é escolhido; numa mensagem, o texto dela é guardado e a opção dada (ou, noutro
 * diálogo, o botão com o texto dado) é escolhida.
 */
public final class DialogosTeste extends Thread {

	private final Object[] respostas;
	private final List<String> mensagens = new ArrayList<String>();

	private DialogosTeste(Object[] respostas) {
		this.respostas = respostas;
		// As a daemon, a thread still waiting for a dialog does not keep the JVM alive after the
		// tests.
		setDaemon(true);
	}

	/** Começa a responder; cada resposta espera o seu diálogo por até 30 segundos. */
	public static DialogosTeste responder(Object... respostas) {
		DialogosTeste dialogos = new DialogosTeste(respostas);
		dialogos.start();
		return dialogos;
	}

	/** Os textos das mensagens respondidas, depois de todas respondidas. */
	public List<String> mensagens() throws InterruptedException {
		// Waits at most 30 seconds in total. If the thread is still running, only the messages
		// answered so far are returned.
		join(30000);
		return mensagens;
	}

	@Override
	public void run() {
		for (final Object resposta : respostas) {
			final JDialog[] dialogo = new JDialog[1];
			// Polls every 100 ms for up to 30 seconds. The lookup runs on the Swing thread, where
			// the windows are read.
			for (long fim = System.currentTimeMillis() + 30000; dialogo[0] == null && System.currentTimeMillis() < fim;) {
				try {
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(() -> dialogo[0] = dialogoAberto());
				} catch (Exception e) {
					// Any failure, including an interrupt, ends the thread and leaves the
					// remaining responses unanswered.
					return;
				}
			}
			if (dialogo[0] == null) {
				// A dialog that never appears also drops every later response.
				return;
			}
			try {
				SwingUtilities.invokeAndWait(() -> responder(dialogo[0], resposta));
			} catch (Exception e) {
				return;
			}
		}
	}

	private static JDialog dialogoAberto() {
		for (Window janela : Window.getWindows()) {
			// If several modal dialogs are showing, whichever Window.getWindows lists first is
			// answered.
			if (janela instanceof JDialog && janela.isShowing() && ((JDialog) janela).isModal()) {
				return (JDialog) janela;
			}
		}
		return null;
	}

	private void responder(JDialog dialogo, Object resposta) {
		JFileChooser seletor = achar(dialogo, JFileChooser.class);
		// A File is used only when the dialog holds a file chooser. Otherwise the response goes to
		// a JOptionPane or a button.
		if (seletor != null && resposta instanceof File) {
			seletor.setSelectedFile((File) resposta);
			seletor.approveSelection();
			return;
		}
		JOptionPane painel = achar(dialogo, JOptionPane.class);
		if (painel != null) {
			// O valor escolhido fecha o diálogo; numa escolha entre opções, é a opção de mesmo texto
			mensagens.add(String.valueOf(painel.getMessage()));
			painel.setValue(resposta);
		} else {
			// Dialogs without a JOptionPane record their title instead of a message.
			mensagens.add(dialogo.getTitle());
			clicar(dialogo, String.valueOf(resposta));
		}
	}

	/**
	 * Depth-first search; the first button with exactly this text is clicked. If none matches,
	 * nothing is clicked and the dialog stays open.
	 */
	private static boolean clicar(Container c, String texto) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof AbstractButton && texto.equals(((AbstractButton) filho).getText())) {
				((AbstractButton) filho).doClick();
				return true;
			}
			if (filho instanceof Container && clicar((Container) filho, texto)) {
				return true;
			}
		}
		return false;
	}

	private static <T extends Component> T achar(Container c, Class<T> tipo) {
		for (Component filho : c.getComponents()) {
			if (tipo.isInstance(filho)) {
				return tipo.cast(filho);
			}
			if (filho instanceof Container) {
				T achado = achar((Container) filho, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}
}
