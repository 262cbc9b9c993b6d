/*
 * A dialog panel for creating a palavra-chave from the user's CPF, birth date, the keyword typed
 * twice and a captcha answer. The CPF, date and captcha fields are bound to Informacao objects of
 * a CriarPalavraChaveModel, so typed values land in the model directly. The two password fields
 * are unbound, and botaoConfirmarActionPerformed copies their contents into the model. The
 * constructor builds the components, binds the fields, then calls the inherited atualizarCaptcha,
 * which clears the captcha answer and starts an image worker. After a failed attempt, reiniciar
 * clears both keywords and loads a fresh captcha.
 */
package serpro.ppgd.irpf.gui.nuvem;

import classes.Alertas;
import classes.CreateKeywordAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.PlainDocument;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.nuvem.CriarPalavraChaveModel;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel utilizado para criar uma palavra chave.
 * Para isso são solicitados do usuário dados cadastrais,
 * como CPF e data de nascimento e a resposta do Captcha correspondente
 * à imagem exibida na tela.
 */
public class PainelCriarPalavraChave extends PainelCaptchaAb {

	/**
	 * This model is package-private and is also handed to CreateKeywordAction, so the action reads
	 * the same values the fields write.
	 */
	CriarPalavraChaveModel modelo = new CriarPalavraChaveModel();

	private JButton botaoAtualizar;
	private JButton botaoOuvir;
	private JButton botaoCancelar;
	private JButton botaoConfirmar;

	private JEditAlfa campoCaptcha;
	/**
	 * The two password fields are package-private rather than private, so classes in this package
	 * can reach them directly as well as through the getters.
	 */
	JPasswordField campoConfirmarPalavraChave;
	private JEditCPF campoCpf;
	private JEditData campoDataNascimento;
	JPasswordField campoPalavraChave;

	private JLabel labelCaptcha;
	private JLabel labelDigiteCaptcha;
	private JLabel labelConfirmarPalavraChave;
	private JLabel labelCpf;
	private JLabel labelDataNascimento;

	private JXBusyLabel busyLabel;

	private JLabel labelPalavraChave;

	private JPanel painelInterno;

	/** Construtor default. */
	public PainelCriarPalavraChave() {
		super();

		// initComponents must run before the setInformacao calls below, since the fields are
		// created there and would otherwise be null.
		this.initComponents();

		this.campoCpf.setInformacao(this.modelo.getCpf());
		this.campoDataNascimento.setInformacao(this.modelo.getDataNascimento());
		// This binds the captcha field to the same Informacao that getRespostaCaptcha returns, so
		// the clear() inside atualizarCaptcha empties the field on every refresh.
		this.campoCaptcha.setInformacao(this.modelo.getRespostaCaptcha());

		/* Carregando o captcha */
		this.atualizarCaptcha();

		// If the model already holds a birth date, PreencherCampos is queued on the event thread
		// and runs only after this constructor has returned.
		if (!modelo.getDataNascimento().isVazio()) {
			/* Executado posteriormente na thread de eventos */
			SwingUtilities.invokeLater(new PreencherCampos(this));
		}
	}

	/** Construir os componentes do painel */
	private void initComponents(){
		painelInterno = new JPanel();
		labelCpf = new JLabel();
		campoCpf = new JEditCPF();
		labelDataNascimento = new JLabel();
		campoDataNascimento = new JEditData();
		labelPalavraChave = new JLabel();
		campoPalavraChave = new JPasswordField();
		labelConfirmarPalavraChave = new JLabel();
		campoConfirmarPalavraChave = new JPasswordField();
		labelDigiteCaptcha = new JLabel();
		campoCaptcha = new JEditAlfa();
		labelCaptcha = new JLabel();
		botaoAtualizar = new JButton();
		botaoOuvir = new JButton();
		busyLabel = new JXBusyLabel();
		botaoConfirmar = new JButton();
		botaoCancelar = new JButton();

		// These are the same background and border colours used by PainelImportarQRCode.
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		painelInterno.setBackground(new Color(255, 255, 255));
		painelInterno.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		labelCpf.setFont(FontesUtil.FONTE_NORMAL);
		labelCpf.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelCpf.setText("CPF");

		labelDataNascimento.setFont(FontesUtil.FONTE_NORMAL);
		labelDataNascimento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelDataNascimento.setText("Data de Nascimento");

		labelPalavraChave.setFont(FontesUtil.FONTE_NORMAL);
		labelPalavraChave.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelPalavraChave.setText("Palavra-Chave");

		labelConfirmarPalavraChave.setFont(FontesUtil.FONTE_NORMAL);
		labelConfirmarPalavraChave.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelConfirmarPalavraChave.setText("Confirmar Palavra-Chave");

		labelDigiteCaptcha.setFont(FontesUtil.FONTE_NORMAL);
		labelDigiteCaptcha.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		labelDigiteCaptcha.setText("Digite os caracteres ao lado");

		// The captcha answer is capped at 6 characters and filtered by CaptchaDocumentFilter on
		// the editor's document. The cast requires the editor to be a JTextField backed by a
		// PlainDocument.
		campoCaptcha.setMaxChars(6);
		PlainDocument document = (PlainDocument) ((JTextField) this.campoCaptcha.getComponenteEditor()).getDocument();
		document.setDocumentFilter(new CaptchaDocumentFilter());

		botaoAtualizar.setIcon(Alertas.carregarIcone("/icones/reload.png"));
		botaoAtualizar.setToolTipText("Atualizar");
		// A non-focusable button does not take keyboard focus when clicked, so the caret stays in
		// the field being typed.
		botaoAtualizar.setFocusable(false);
		botaoAtualizar.addActionListener(new ReloadCaptchaListener(this));
		
		botaoOuvir.setIcon(Alertas.carregarIcone("/icones/audio.png"));
		botaoOuvir.setToolTipText("Ouvir");
		botaoOuvir.setFocusable(false);
		botaoOuvir.addActionListener(new PlayCaptchaAudioListener(this));

		// The busy label starts hidden and is exposed through the public getBusyLabel.
		busyLabel.setVisible(false);

		// setAction copies text and other properties from the action, so the setMnemonic and
		// setText calls must come after it to take effect.
		botaoConfirmar.setAction(new CreateKeywordAction(modeloCaptcha, modelo, this));
		botaoConfirmar.setMnemonic('o');
		botaoConfirmar.setText("OK");
		// The button now has both the action and this listener registered, and both are notified
		// on each click.
		botaoConfirmar.addActionListener(new OkListener(this));

		botaoCancelar.setMnemonic('c');
		botaoCancelar.setText("Cancelar");
		botaoCancelar.addActionListener(new CancelListener(this));

		GroupLayout painelInternoLayout = new GroupLayout(painelInterno);
		this.painelInterno.setLayout(painelInternoLayout);
		// Horizontally, the left column holds CPF and keyword fields at 148 px, and after a 34 px
		// gap the right column holds the confirmation field (159 px) and birth date (137 px).
		// Below, the captcha input (162 px) sits beside the 180 px captcha image, with the 29 px
		// refresh and audio buttons stacked to its right and the busy label, OK and Cancel aligned
		// to the trailing edge.
		painelInternoLayout.setHorizontalGroup(
			painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(painelInternoLayout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(painelInternoLayout.createSequentialGroup()
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(labelCpf)
							.addComponent(campoCpf, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
							.addComponent(labelPalavraChave)
							.addComponent(campoPalavraChave, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
						.addGap(34, 34, 34)
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(campoConfirmarPalavraChave, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
							.addComponent(labelConfirmarPalavraChave)
							.addComponent(campoDataNascimento, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
							.addComponent(labelDataNascimento)))
					.addGroup(painelInternoLayout.createSequentialGroup()
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(labelDigiteCaptcha)
							.addComponent(campoCaptcha, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING, painelInternoLayout.createSequentialGroup()
							.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(botaoCancelar))
						.addGroup(painelInternoLayout.createSequentialGroup()
							.addComponent(labelCaptcha, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(botaoAtualizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
								.addComponent(botaoOuvir, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))))))
				.addContainerGap())
		);
		// Vertically, the rows run from CPF and birth date, to the two keyword fields, to the
		// captcha area with a 50 px image, and then, after an 18 px gap, to the 30 px row of busy
		// label and buttons.
		painelInternoLayout.setVerticalGroup(
				painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(painelInternoLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(labelCpf)
						.addComponent(labelDataNascimento))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(campoCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(campoDataNascimento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(labelPalavraChave)
						.addComponent(labelConfirmarPalavraChave))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(campoPalavraChave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(campoConfirmarPalavraChave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(painelInternoLayout.createSequentialGroup()
							.addComponent(botaoAtualizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(botaoOuvir, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
						.addGroup(painelInternoLayout.createSequentialGroup()
							.addComponent(labelDigiteCaptcha)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(campoCaptcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(labelCaptcha, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
					.addGap(18, 18, 18)
					.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addGroup(painelInternoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
							.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Linking the sizes gives the busy label the same height as the two 30 px buttons, so the
		// row doesn't shift when the label appears.
		painelInternoLayout.linkSize(SwingConstants.VERTICAL, new Component[] {botaoCancelar, botaoConfirmar, busyLabel});

		// The outer layout keeps the inner panel at its preferred size, and any extra space goes
		// to the trailing gaps.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(this.painelInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup().addContainerGap()
				.addComponent(this.painelInterno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/** Recarrega a imagem do captcha. */
	void botaoAtualizarActionPerformed(ActionEvent evt) {
		// Each click discards the typed answer and starts a new image worker.
		atualizarCaptcha();
	}

	/** Carrega o áudio do captcha. */
	void botaoOuvirActionPerformed(ActionEvent evt) {
		carregarAudio();
	}

	/** Repassa as palavras-chave digitadas ao modelo. */
	void botaoConfirmarActionPerformed(ActionEvent evt) {
		// getPassword gives char arrays, which are passed on as arrays and never turned into
		// Strings.
		modelo.setPalavraChave(campoPalavraChave.getPassword());
		modelo.setConfirmacaoPalavraChave(campoConfirmarPalavraChave.getPassword());
	}

	/** Cancela as tarefas em andamento e fecha o painel. */
	void botaoCancelarActionPerformed(ActionEvent evt) {
		// Running image or audio workers are cancelled with interruption before the dialog is
		// closed.
		cancelarTarefas();
		Alertas.fecharDialogo(this);
	}

	public final JPasswordField getCampoPalavraChave() {
		return campoPalavraChave;
	}

	public final JPasswordField getCampoConfirmacaoPalavraChave() {
		return campoConfirmarPalavraChave;
	}

	/** Depois de uma falha: as palavras-chave e a resposta são apagadas e vem um novo captcha. */
	public final void reiniciar() {
		// Only the keywords are cleared; CPF and birth date keep their values, and
		// atualizarCaptcha clears the captcha answer.
		campoPalavraChave.setText("");
		campoConfirmarPalavraChave.setText("");
		atualizarCaptcha();
	}

	@Override
	protected final JLabel getLabelCaptcha() {
		return labelCaptcha;
	}

	@Override
	protected final Informacao getRespostaCaptcha() {
		return this.modelo.getRespostaCaptcha();
	}

	@Override
	public final JXBusyLabel getBusyLabel() {
		return busyLabel;
	}

	@Override
	public final JButton getBotaoAtualizar() {
		return botaoAtualizar;
	}

	@Override
	public final JButton getBotaoOuvir() {
		return botaoOuvir;
	}

	@Override
	public final JButton getBotaoConfirmar() {
		return botaoConfirmar;
	}

}
