/*
 * Lays out labelled editors in a white, bordered panel, one row per field, with a label column on
 * the left and an editor column on the right. Each adicionar call stores the label and editor pair
 * and then rebuilds the whole GroupLayout from the stored pairs, so rows appear in the order they
 * were added.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Quadro branco de campos das fichas: uma linha por campo, o rótulo à esquerda e o editor à
 * direita, na aparência dos painéis de detalhe.
 */
public class PainelCamposEdicao extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Parallel lists: index i in both lists is one row, so they must always grow together.
	 */
	private final List<JLabel> rotulos = new ArrayList<JLabel>();
	private final List<JComponent> editores = new ArrayList<JComponent>();

	public PainelCamposEdicao() {
		setBackground(new Color(255, 255, 255));
		setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
	}

	/** Acrescenta uma linha com o rótulo e o editor; devolve o rótulo, que a ficha pode trocar. */
	public JLabel adicionar(String rotulo, JComponent editor) {
		JLabel label = new JLabel(rotulo);
		label.setFont(FontesUtil.FONTE_NORMAL);
		label.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		label.setLabelFor(editor);
		// An accessible name the editor already has is kept; otherwise HTML tags become spaces and
		// the result is trimmed, so "<html>Valor <b>total</b></html>" gives "Valor  total".
		if (editor.getAccessibleContext().getAccessibleName() == null) {
			editor.getAccessibleContext().setAccessibleName(rotulo.replaceAll("<[^>]*>", " ").trim());
		}
		rotulos.add(label);
		editores.add(editor);
		// The whole layout is rebuilt on every call, not just the new row.
		montar();
		return label;
	}

	/** Os editores, na ordem das linhas. */
	public List<JComponent> getEditores() {
		return editores;
	}

	private void montar() {
		removeAll();
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		GroupLayout.ParallelGroup colunaRotulos = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.ParallelGroup colunaEditores = layout.createParallelGroup(GroupLayout.LEADING);
		GroupLayout.SequentialGroup linhas = layout.createSequentialGroup().addContainerGap();
		for (int i = 0; i < rotulos.size(); i++) {
			colunaRotulos.add(rotulos.get(i));
			// Editors start at a preferred width of 260 and stretch to fill the width.
			colunaEditores.add(editores.get(i), GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE);
			// Gaps go only between rows, never before the first one.
			if (i > 0) {
				linhas.addPreferredGap(LayoutStyle.RELATED);
			}
			// Label and editor are centred vertically, and the editor keeps its preferred height.
			linhas.add(layout.createParallelGroup(GroupLayout.CENTER)
					.add(rotulos.get(i))
					.add(editores.get(i), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		// This bottom gap can stretch, so the rows stay at the top when the panel is taller.
		linhas.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(colunaRotulos)
						.add(18, 18, 18)
						.add(colunaEditores)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(linhas));
	}
}
