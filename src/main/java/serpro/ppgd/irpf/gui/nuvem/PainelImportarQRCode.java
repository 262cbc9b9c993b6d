/*
 * A dialog panel that takes the code a phone app produced after reading the QR Code of an income
 * report, then starts the import with it. It reuses the captcha base panel without a captcha: the
 * image label, answer, refresh and audio accessors return null, so only the busy label and the
 * confirm button are real. Confirm rejects codes of three characters or fewer. Otherwise it
 * constructs ImportacaoQRCode with the text and closes the dialog, and cancel closes it after
 * cancelling any base-class workers.
 */
package serpro.ppgd.irpf.gui.nuvem;

import classes.Alertas;
import classes.ImportacaoQRCode;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel utilizado para a coleta do código gerado em um smartphone,
 * a partir da leitura do QR Code de um Informe de Rendimentos.
 */
public class PainelImportarQRCode extends PainelCaptchaAb {

	private JButton botaoCancelar;
	private JButton botaoConfirmar;

	private JLabel labelInstrucao;
	private JLabel labelQRCode;

	private JXBusyLabel busyLabel;

	private JPanel painelInterno;

	JTextField campoCodigo;


	/** Construtor default. */
	public PainelImportarQRCode() {
		super();

		// Unlike the keyword panel, the constructor starts no captcha loading.
		this.initComponents();
	}

	/** Construir os componentes do painel */
	private void initComponents(){
		painelInterno = new JPanel();
		labelQRCode = new JLabel();
		botaoConfirmar = new JButton();
		botaoCancelar = new JButton();
		busyLabel = new JXBusyLabel();
		campoCodigo = new JTextField();
		labelInstrucao = new JLabel();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		painelInterno.setBackground(new Color(255, 255, 255));
		painelInterno.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		labelQRCode.setFont(FontesUtil.FONTE_NORMAL);
		labelQRCode.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// The HTML text wraps inside the label, and the layout lets it shrink to 0 and grow to the
		// panel width.
		labelQRCode.setText("<html>Realize primeiramente a leitura do QR Code presente em seu Informe de Rendimentos usando o aplicativo IRPF em seu Dispositivo Móvel, após confirme a operação.<BR><BR>\n" + 
				"\n" + 
				"Será importado seu informe de rendimentos gerado através do QR Code. Confirma?</html>");

		// With no action set, the button's behaviour comes only from the listener added below.
		botaoConfirmar.setAction(null);
		botaoConfirmar.setMnemonic('o');
		botaoConfirmar.setText("Confirmar");
		botaoConfirmar.addActionListener(new ImportarQRCodeOkListener(this));

		botaoCancelar.setAction(null);
		botaoCancelar.setMnemonic('c');
		botaoCancelar.setText("Cancelar");
		botaoCancelar.addActionListener(new ImportarQRCodeCancelListener(this));

		busyLabel.setVisible(false);

		campoCodigo.setName(""); // NOI18N

		labelInstrucao.setText("Informe o código gerado no seu smartphone");

		GroupLayout painelInternoLayout = new GroupLayout(painelInterno);
		this.painelInterno.setLayout(painelInternoLayout);
		// The label, code field (124 px) and instruction text share the left edge. The busy label
		// sits at a fixed 265 px offset, and the buttons start at 146 px with a 59 px gap between
		// them, followed by a trailing gap of 0 to 128 px.
		painelInternoLayout.setHorizontalGroup(
				painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(painelInternoLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(painelInternoLayout.createSequentialGroup()
										.addComponent(labelQRCode, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
										.addContainerGap())
								.addGroup(painelInternoLayout.createSequentialGroup()
										.addComponent(campoCodigo, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
								.addGroup(painelInternoLayout.createSequentialGroup()
										.addComponent(labelInstrucao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addContainerGap())))
				.addGroup(painelInternoLayout.createSequentialGroup()
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(painelInternoLayout.createSequentialGroup()
										.addGap(265, 265, 265)
										.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(painelInternoLayout.createSequentialGroup()
										.addGap(146, 146, 146)
										.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
										.addGap(59, 59, 59)
										.addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)))
						.addGap(0, 128, Short.MAX_VALUE))
				);
		// The order from top to bottom is label, busy label, instruction, code field, a
		// stretchable gap of at least 41 px, then the 30 px button row.
		painelInternoLayout.setVerticalGroup(
				painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(painelInternoLayout.createSequentialGroup()
						.addGap(17, 17, 17)
						.addComponent(labelQRCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addGap(12, 12, 12)
						.addComponent(labelInstrucao)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(campoCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
								.addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
						.addGap(23, 23, 23))
				);
		// The busy label and both buttons share one height, so the busy label takes the buttons'
		// 30 px.
		painelInternoLayout.linkSize(SwingConstants.VERTICAL, new Component[] {botaoCancelar, botaoConfirmar, busyLabel});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The outer trailing gaps (at least 31 px across and 24 px down) absorb extra space while
		// the inner panel stays at its preferred size.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.painelInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(31, Short.MAX_VALUE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(this.painelInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(24, Short.MAX_VALUE))
				);
	}

	/** Importa o informe a partir do código digitado e fecha o painel. */
	void botaoConfirmarActionPerformed(ActionEvent evt) {
		// The text is not trimmed. For example, "abc" shows the message, while "abcd" or four
		// spaces pass the check.
		if (campoCodigo.getText().length() <= 3) {
			Alertas.exibirMensagem("Informe o código gerado pelo seu smartphone.");
			return;
		}
		// The import is started by constructing ImportacaoQRCode with the raw text, and the dialog
		// closes as soon as that constructor returns.
		new ImportacaoQRCode(campoCodigo.getText());
		Alertas.fecharDialogo(this);
	}

	/** Cancela as tarefas em andamento e fecha o painel. */
	void botaoCancelarActionPerformed(ActionEvent evt) {
		// Any running base-class workers are cancelled before the dialog closes, as in the keyword
		// panel.
		cancelarTarefas();
		Alertas.fecharDialogo(this);
	}

	@Override
	protected final JLabel getLabelCaptcha() {
		// There is no captcha image here, so this returns null.
		return null;
	}

	@Override
	protected final Informacao getRespostaCaptcha() {
		// The inherited atualizarCaptcha calls getRespostaCaptcha().clear(), so calling it on this
		// panel would throw a NullPointerException.
		return null;
	}

	@Override
	public final JXBusyLabel getBusyLabel() {
		return busyLabel;
	}

	@Override
	public final JButton getBotaoAtualizar() {
		// Callers of the refresh and audio button accessors must handle null, since this panel has
		// neither button.
		return null;
	}

	@Override
	public final JButton getBotaoOuvir() {
		return null;
	}

	@Override
	public final JButton getBotaoConfirmar() {
		return botaoConfirmar;
	}

}
