/*
 * Shows the CPF, keyword and captcha fields and hands them to a cloud action chosen by the salvar
 * flag: SaveOnlineDeclarationTask when saving, RecoverCloudDeclarationAction when recovering. The
 * constructor builds that action before initComponents, because both the OK and Cancel buttons
 * take it through setAction. It then binds the CPF and captcha fields to modelo and calls
 * atualizarCaptcha. On OK, this panel's own listener copies the typed values into modelo before
 * the action reads them. On Cancel, it calls cancelarTarefas and closes the dialog. The overridden
 * getters expose the label, busy label and buttons that the captcha workers enable, disable and
 * update.
 */
package serpro.ppgd.irpf.gui.nuvem;

import classes.AbstractCloudKeywordAction;
import classes.Alertas;
import classes.DemonstrativeKind;
import classes.RecoverCloudDeclarationAction;
import classes.SaveOnlineDeclarationTask;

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
import javax.swing.text.PlainDocument;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.nuvem.InformarPalavraChaveModel;
import serpro.ppgd.negocio.Informacao;

/**
 * Painel de Salvar e de Recuperar Declaração On-line: o CPF, a palavra-chave da declaração e a
 * resposta do captcha. Para salvar, o CPF é o da declaração aberta e o botão Criar Palavra-Chave
 * abre a criação da palavra-chave (a primeira vez em que se salva on-line); para recuperar, o
 * usuário informa o CPF da declaração salva.
 */
public class PainelInformarPalavraChave extends PainelCaptchaAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed at construction; it picks the action and decides whether the Create button is visible.
	 */
	private final boolean salvar;

	/** O CPF, a resposta do captcha e a palavra-chave (copiada do campo ao confirmar). */
	final InformarPalavraChaveModel modelo = new InformarPalavraChaveModel();

	/** Salva ou recupera, conforme o painel: executada pelo OK e interrompida pelo Cancelar. */
	private final AbstractCloudKeywordAction acao;

	private JPanel painelInterno;
	private JLabel labelCpf;
	private JEditCPF campoCpf;
	private JLabel labelPalavraChave;
	/**
	 * Package-visible and not bound to modelo: its content reaches the model only when OK is
	 * pressed.
	 */
	JPasswordField campoPalavraChave;
	private JLabel labelDigiteCaptcha;
	private JEditAlfa campoCaptcha;
	private JLabel labelCaptcha;
	private JButton botaoAtualizar;
	private JButton botaoOuvir;
	private JXBusyLabel busyLabel;
	private JButton botaoCriar;
	private JButton botaoConfirmar;
	private JButton botaoCancelar;

	/** salvar: true para Salvar Declaração On-line, false para Recuperar. */
	public PainelInformarPalavraChave(boolean salvar) {
		super();
		this.salvar = salvar;
		// A ação de salvar preenche e trava o CPF com o da declaração aberta
		if (salvar) {
			// modeloCaptcha is inherited and already set because super() has run. The action
			// receives both models and this panel.
			acao = new SaveOnlineDeclarationTask(modeloCaptcha, modelo, this);
		} else {
			acao = new RecoverCloudDeclarationAction(modeloCaptcha, modelo, this, false, false,
					DemonstrativeKind.AJUSTE.getLabel());
		}

		// Must come after acao is assigned, since initComponents installs acao on both buttons.
		initComponents();

		// Binding happens only after initComponents has created the fields. setarCampo later
		// writes the typed text back into these same Informacao objects.
		campoCpf.setInformacao(modelo.getCpf());
		campoCaptcha.setInformacao(modelo.getRespostaCaptcha());

		// Runs last, so the label, busy label and buttons that the getters return already exist
		// when the captcha request starts.
		atualizarCaptcha();
	}

	private void initComponents() {
		painelInterno = new JPanel();
		labelCpf = new JLabel();
		campoCpf = new JEditCPF();
		labelPalavraChave = new JLabel();
		campoPalavraChave = new JPasswordField();
		labelDigiteCaptcha = new JLabel();
		campoCaptcha = new JEditAlfa();
		labelCaptcha = new JLabel();
		botaoAtualizar = new JButton();
		botaoOuvir = new JButton();
		busyLabel = new JXBusyLabel();
		botaoCriar = new JButton();
		botaoConfirmar = new JButton();
		botaoCancelar = new JButton();

		setBackground(new Color(241, 245, 249));
		painelInterno.setBackground(new Color(255, 255, 255));
		painelInterno.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		rotulo(labelCpf, "CPF");
		rotulo(labelPalavraChave, "Palavra-Chave");
		rotulo(labelDigiteCaptcha, "Digite os caracteres ao lado");

		// The answer is capped at 6 characters, and the filter keeps only letters and digits,
		// uppercased. For example, pasting "ab 1c" leaves "AB1C".
		campoCaptcha.setMaxChars(6);
		// Assumes the JEditAlfa editor is a JTextField backed by a PlainDocument; any other editor
		// makes this cast throw ClassCastException.
		PlainDocument documento = (PlainDocument) ((JTextField) campoCaptcha.getComponenteEditor()).getDocument();
		documento.setDocumentFilter(new CaptchaDocumentFilter());

		botaoAtualizar.setIcon(Alertas.carregarIcone("/icones/reload.png"));
		botaoAtualizar.setToolTipText("Atualizar");
		botaoAtualizar.setFocusable(false);
		// Refresh calls the same inherited atualizarCaptcha used by the constructor and by
		// reiniciar.
		botaoAtualizar.addActionListener(e -> atualizarCaptcha());

		botaoOuvir.setIcon(Alertas.carregarIcone("/icones/audio.png"));
		botaoOuvir.setToolTipText("Ouvir");
		botaoOuvir.setFocusable(false);
		botaoOuvir.addActionListener(e -> carregarAudio());

		busyLabel.setVisible(false);

		botaoCriar.setText("Criar Palavra-Chave");
		botaoCriar.setMnemonic('r');
		// Only the save panel offers keyword creation; in recovery mode the button stays hidden.
		botaoCriar.setVisible(salvar);
		botaoCriar.addActionListener(this::botaoCriarActionPerformed);

		// O texto vem depois da ação: é o comando ("OK"/"Cancelar") que a ação lê do evento. O
		// ouvinte acrescentado depois é avisado antes da ação e lhe passa o que foi digitado.
		botaoConfirmar.setAction(acao);
		botaoConfirmar.setMnemonic('o');
		botaoConfirmar.setText("OK");
		botaoConfirmar.addActionListener(this::botaoConfirmarActionPerformed);

		// Cancel shares the same action and receives "Cancelar" as its command. Its later-added
		// listener runs first, so cancelarTarefas and the dialog close happen before the action
		// handles the cancel.
		botaoCancelar.setAction(acao);
		botaoCancelar.setMnemonic('c');
		botaoCancelar.setText("Cancelar");
		botaoCancelar.addActionListener(this::botaoCancelarActionPerformed);

		GroupLayout interno = new GroupLayout(painelInterno);
		painelInterno.setLayout(interno);
		interno.setAutoCreateContainerGaps(true);
		interno.setHorizontalGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(interno.createSequentialGroup()
						.addGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labelCpf)
								.addComponent(campoCpf, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))
						.addGap(34)
						.addGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labelPalavraChave)
								.addComponent(campoPalavraChave, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)))
				.addGroup(interno.createSequentialGroup()
						.addGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labelDigiteCaptcha)
								.addComponent(campoCaptcha, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))
						.addGap(18)
						.addComponent(labelCaptcha, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(botaoAtualizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
								.addComponent(botaoOuvir, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
				.addGroup(GroupLayout.Alignment.TRAILING, interno.createSequentialGroup()
						.addComponent(botaoCriar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botaoCancelar)));
		interno.setVerticalGroup(interno.createSequentialGroup()
				.addGroup(interno.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(labelCpf)
						.addComponent(labelPalavraChave))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(interno.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(campoCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(campoPalavraChave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18)
				.addGroup(interno.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(interno.createSequentialGroup()
								.addComponent(labelDigiteCaptcha)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(campoCaptcha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addComponent(labelCaptcha, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
						.addGroup(interno.createSequentialGroup()
								.addComponent(botaoAtualizar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botaoOuvir, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
				.addGap(18)
				.addGroup(interno.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(botaoCriar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(busyLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(botaoConfirmar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
						.addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)));
		// Gives the four bottom-row components the same height.
		interno.linkSize(SwingConstants.VERTICAL, new Component[] { botaoCancelar, botaoConfirmar, botaoCriar, busyLabel });

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		// The outer panel holds only painelInterno, at its preferred size in both directions.
		layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(painelInterno, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(painelInterno, GroupLayout.PREFERRED_SIZE,
				GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
	}

	/**
	 * Gives every field label the shared normal font and text color.
	 */
	private static void rotulo(JLabel label, String texto) {
		label.setFont(FontesUtil.FONTE_NORMAL);
		label.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		label.setText(texto);
	}

	/** Grava no modelo o CPF e a resposta digitados e a palavra-chave, antes da ação. */
	void botaoConfirmarActionPerformed(ActionEvent evt) {
		// Pushes the typed CPF and captcha answer into their Informacao objects; the keyword
		// follows.
		campoCpf.setarCampo();
		campoCaptcha.setarCampo();
		// getPassword returns a char array, so the keyword reaches the model without ever becoming
		// a String here.
		modelo.setPalavraChave(campoPalavraChave.getPassword());
	}

	/** Interrompe as buscas do captcha e fecha o painel; a ação interrompe a operação em curso. */
	void botaoCancelarActionPerformed(ActionEvent evt) {
		// cancelarTarefas is inherited from PainelCaptchaAb and is called before the dialog
		// closes.
		cancelarTarefas();
		Alertas.fecharDialogo(this);
	}

	/** Abre a criação da palavra-chave da declaração aberta. */
	void botaoCriarActionPerformed(ActionEvent evt) {
		// Builds a new creation panel on every click; its own OK and Cancel listeners drive it
		// from there.
		Alertas.exibirPainel(new PainelCriarPalavraChave(), true, "Criar Palavra-Chave", false);
	}

	/** Depois de uma falha: a palavra-chave e a resposta são apagadas e vem um novo captcha. */
	public final void reiniciar() {
		campoPalavraChave.setText("");
		atualizarCaptcha();
	}

	/**
	 * Public so code outside the panel can reach the Create button.
	 */
	public final JButton getCreateButton() {
		return botaoCriar;
	}

	@Override
	protected final JLabel getLabelCaptcha() {
		return labelCaptcha;
	}

	/**
	 * Returns the same Informacao the captcha field was bound to in the constructor, so the answer
	 * typed there is what the superclass reads.
	 */
	@Override
	protected final Informacao getRespostaCaptcha() {
		return modelo.getRespostaCaptcha();
	}

	/**
	 * These overrides are final; the captcha workers reach the controls through them and skip any
	 * that return null.
	 */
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
