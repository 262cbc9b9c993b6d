/*
 * Progress panel for a file transfer: a status line, a 0 to 100 progress bar, a percentage line
 * and a cancel button, stacked in one GroupLayout column. It has no behaviour of its own, so the
 * code driving the transfer updates the texts and the bar through the getters and attaches the
 * cancel action.
 */
package serpro.ppgd.irpf.gui.update;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * O andamento da transferência dos arquivos da nova versão: a situação ("Transferindo arquivo 1
 * de 2"), o percentual, a barra de progresso e o botão que cancela a transferência.
 */
public class PainelDownloadAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel labelStatus = new JLabel("Preparando a transferência de arquivos...");
	/**
	 * A single space rather than an empty string gives the label a line height before the first
	 * percentage arrives, so the layout does not jump.
	 */
	private final JLabel labelPercentual = new JLabel(" ");
	/**
	 * The range is 0 to 100, so the value is the percentage itself; for example, 37 fills the bar
	 * 37 percent.
	 */
	private final JProgressBar barraProgresso = new JProgressBar(0, 100);
	private final JButton botaoCancelar = new JButton("Cancelar");

	public PainelDownloadAtualizacoes() {
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 20, 12, 20));
		labelStatus.setFont(FontesUtil.FONTE_NORMAL);
		labelStatus.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelPercentual.setFont(FontesUtil.FONTE_MENOR);
		labelPercentual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		botaoCancelar.setMnemonic('c');

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateGaps(true);
		// The progress bar has a minimum and preferred width of 360 and may stretch with the
		// panel. TRAILING pushes the cancel button to the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(labelStatus)
				.addComponent(barraProgresso, 360, 360, Short.MAX_VALUE)
				.addComponent(labelPercentual)
				.addComponent(botaoCancelar, GroupLayout.Alignment.TRAILING));
		// Minimum and maximum set to PREFERRED_SIZE, with a preferred value of 20, fix the bar's
		// height at 20 pixels.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(labelStatus)
				.addComponent(barraProgresso, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
				.addComponent(labelPercentual)
				.addComponent(botaoCancelar));
	}

	public JLabel getLabelStatus() {
		return labelStatus;
	}

	public JLabel getLabelPercentual() {
		return labelPercentual;
	}

	public JProgressBar getBarraProgresso() {
		return barraProgresso;
	}

	/**
	 * No listener is attached here, so cancelling does nothing until the caller adds one.
	 */
	public JButton getBotaoCancelar() {
		return botaoCancelar;
	}
}
