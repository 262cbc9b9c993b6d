package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.GradeCampos;
import serpro.ppgd.negocio.Informacao;

/**
 * Quadro de valores de um mês de renda variável: uma linha por item, com o rótulo à esquerda e um
 * editor de valor em cada coluna (operações comuns e day-trade, ou uma coluna só nos fundos
 * imobiliários). Os valores calculados são só exibidos.
 */
class QuadroMes extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color COR_TITULO = new Color(0, 74, 106);

	/**
	 * Next grid row to fill. The column titles take row 0, so item rows start at 1.
	 */
	private int linha;

	/** Se os editores das linhas seguintes aceitam valores negativos (os resultados). */
	boolean aceitaNegativos;

	/** titulo: título do quadro; colunas: títulos das colunas de valores. */
	QuadroMes(String titulo, String... colunas) {
		super(new GridBagLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)), titulo,
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
				FontesUtil.FONTE_TITULO_NORMAL, COR_TITULO));
		for (int i = 0; i < colunas.length; i++) {
			JLabel r = new JLabel(colunas[i], JLabel.CENTER);
			r.setFont(FontesUtil.FONTE_TITULO_MENOR);
			r.setForeground(COR_TITULO);
			// Column 0 is reserved for the row labels, so value column i sits at grid column i +
			// 1.
			add(r, restricao(i + 1, false));
		}
		// Row 0 is used up by the titles even when there are no columns.
		linha++;
	}

	private GridBagConstraints restricao(int coluna, boolean rotulo) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = coluna;
		c.gridy = linha;
		c.insets = new Insets(2, 8, 2, 8);
		c.anchor = rotulo ? GridBagConstraints.WEST : GridBagConstraints.CENTER;
		// Only the label column takes extra width, so editors keep their size and stay aligned
		// when the panel grows.
		c.weightx = rotulo ? 1 : 0;
		c.fill = rotulo ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		return c;
	}

	/** Uma linha: o rótulo e um editor ligado a cada campo (null deixa a coluna vazia). */
	void linha(String rotulo, Informacao<?>... campos) {
		add(GradeCampos.criarRotulo(rotulo), restricao(0, true));
		for (int i = 0; i < campos.length; i++) {
			// A null field leaves an empty cell, but i still advances, so later fields stay in
			// their own columns.
			if (campos[i] != null) {
				JEditValor editor = new JEditValor();
				editor.setFont(FontesUtil.FONTE_NORMAL);
				// Read when each editor is created, so set aceitaNegativos before adding the rows
				// it should affect. Rows added earlier keep the setting they were built with.
				editor.setAceitaNumerosNegativos(aceitaNegativos);
				editor.setInformacao(campos[i]);
				// Fixed 150 px width keeps every column the same width; the editor's own height is
				// kept.
				editor.setPreferredSize(new java.awt.Dimension(150, editor.getPreferredSize().height));
				// All editors in a row share the row label as their accessible name.
				editor.getAccessibleContext().setAccessibleName(rotulo);
				add(editor, restricao(i + 1, false));
			}
		}
		linha++;
	}
}
