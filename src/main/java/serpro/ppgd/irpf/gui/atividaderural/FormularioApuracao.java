package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Monta o quadro branco das abas de Apuração do Resultado: uma linha por campo, com o rótulo à
 * esquerda e o editor (de largura fixa) à direita.
 */
final class FormularioApuracao {

	private final JPanel painel = new JPanel(new GridBagLayout());
	/**
	 * Grid row for the next field; each call takes one row.
	 */
	private int linha = 0;

	FormularioApuracao() {
		painel.setBackground(Color.WHITE);
	}

	/** Acrescenta a linha do campo, com o rótulo que o descreve e o nome acessível do editor. */
	void adicionar(final String rotulo, final JComponent editor) {
		final JLabel label = new JLabel(rotulo);
		label.setFont(FontesUtil.FONTE_NORMAL);
		label.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// A thin light rule under each label separates the rows.
		label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// Ties the label to its editor, so the label describes the editor to assistive tools.
		label.setLabelFor(editor);
		editor.setFont(FontesUtil.FONTE_NORMAL);
		editor.getAccessibleContext().setAccessibleName(rotulo);

		final GridBagConstraints c = new GridBagConstraints();
		c.gridy = linha++;
		c.insets = new Insets(4, 8, 4, 8);
		c.gridx = 0;
		// The label takes all the extra width, so editors stay right-aligned at their preferred
		// size.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		painel.add(label, c);

		c.gridx = 1;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		// Only value editors get the fixed width of 135; other editors keep their own width.
		if (editor instanceof JEditValor) {
			editor.setPreferredSize(new Dimension(135, editor.getPreferredSize().height));
		}
		painel.add(editor, c);
	}

	JPanel getPainel() {
		return painel;
	}
}
