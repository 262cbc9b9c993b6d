package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import serpro.ppgd.negocio.Informacao;

/**
 * Janela modal que mostra o conteúdo completo da célula selecionada de uma tabela (F12), com
 * o título da linha e da coluna. É exibida ao ser criada e fecha com OK ou Esc.
 */
public class CellInfoDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public CellInfoDialog(JTable tabela, String titulo) {
		// The owner is the table's window. APPLICATION_MODAL makes setVisible(true) below block
		// until dispose.
		super(SwingUtilities.getWindowAncestor(tabela), titulo, ModalityType.APPLICATION_MODAL);
		JTextArea texto = new JTextArea(textoCelula(tabela), 4, 40);
		texto.setEditable(false);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		AbstractAction fechar = new AbstractAction("OK") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		};
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(fechar);
		botoes.add(ok);
		JPanel conteudo = new JPanel(new BorderLayout(5, 5));
		conteudo.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		conteudo.add(new JScrollPane(texto), BorderLayout.CENTER);
		conteudo.add(botoes, BorderLayout.SOUTH);
		// WHEN_IN_FOCUSED_WINDOW lets Esc close the dialog whichever component has focus.
		conteudo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "fechar");
		conteudo.getActionMap().put("fechar", fechar);
		setContentPane(conteudo);
		// Enter triggers OK as well.
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(tabela);
		setVisible(true);
	}

	/** O texto da célula selecionada: o valor formatado de uma Informacao ou o texto do valor. */
	static String textoCelula(JTable tabela) {
		int linha = tabela.getSelectedRow();
		int coluna = tabela.getSelectedColumn();
		// Returns an empty string when there is no selected row or column.
		if (linha < 0 || coluna < 0) {
			return "";
		}
		Object valor = tabela.getValueAt(linha, coluna);
		if (valor instanceof Informacao) {
			return ((Informacao<?>) valor).formatado();
		}
		// Tags become spaces and the result is trimmed. For example, "<html>a<br>b</html>" becomes
		// "a b".
		return valor == null ? "" : valor.toString().replaceAll("<[^>]*>", " ").trim();
	}
}
