package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.KeyboardFocusManager;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editor de texto de várias linhas (com rolagem) para um campo Alfa; grava ao perder o foco.
 */
public class JEditMemo extends JEditAlfa {

	public JEditMemo() {
		// Three visible rows. No size limit until the field or setMaxChars sets one.
		super(new JTextArea(new DocumentoLimitado(null, Integer.MAX_VALUE), null, 3, 0));
		((JTextArea) editor).setLineWrap(true);
		((JTextArea) editor).setWrapStyleWord(true);
		// Tab passa ao próximo campo em vez de entrar no texto
		editor.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		editor.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
		// The scroll pane takes the editor as its view, moving it out of the panel; the pane then
		// fills the center.
		add(new JScrollPane(editor), BorderLayout.CENTER);
	}
}
