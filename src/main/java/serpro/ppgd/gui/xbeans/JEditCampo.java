package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Base dos editores ligados a uma Informacao: mostra o conteúdo formatado do campo, grava nele o
 * que foi digitado (ao perder o foco, no Enter, na escolha de um item ou por setarCampo), segue
 * os estados somente leitura e habilitado do campo e, depois de validar(), marca o campo
 * inválido com borda vermelha e a mensagem como dica.
 */
public abstract class JEditCampo extends JPanel {

	/**
	 * One shared instance. Its identity is what tells whether the invalid mark is currently on.
	 */
	private static final Border BORDA_INVALIDO = BorderFactory.createLineBorder(Color.RED, 2);

	/** O componente Swing que edita o campo. */
	protected final JComponent editor;
	protected Informacao<?> informacao;
	/** Ligado enquanto o editor é preenchido a partir do campo, para não gravar de volta. */
	protected boolean atualizando;
	private String informacaoAssociada;
	private boolean validar = true;
	private Border bordaNormal;

	// Mantém o editor em dia com o campo alterado em outro lugar
	private final Observador observador = new Observador() {
		@Override
		public void notifica(Object origem, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			naThreadSwing(JEditCampo.this::mostraConteudo);
		}
	};
	/**
	 * Any property change on the field reapplies the enabled, read-only and invalid state.
	 */
	private final PropertyChangeListener ouvinteEstado = e -> naThreadSwing(this::atualizaEstado);

	protected JEditCampo(JComponent editor) {
		super(new BorderLayout());
		setOpaque(false);
		this.editor = editor;
		add(editor, BorderLayout.CENTER);
		if (editor instanceof JComboBox) {
			JComboBox<?> combo = (JComboBox<?>) editor;
			// A combo fires this on programmatic selection too. atualizando keeps redisplay from
			// writing back into the field.
			combo.addActionListener(e -> {
				if (!atualizando) {
					setarCampo();
				}
			});
			if (combo.isEditable()) {
				// In an editable combo focus goes to the inner editor component, so the listener
				// goes there.
				gravaAoPerderFoco(combo.getEditor().getEditorComponent());
			}
		} else if (editor instanceof JTextComponent) {
			gravaAoPerderFoco(editor);
		}
		if (editor instanceof JTextField) {
			((JTextField) editor).addActionListener(e -> setarCampo());
		}
	}

	/** Um editor de uma linha que aceita só os caracteres dados (null: todos), até maxChars. */
	protected static JTextField campoTexto(String caracteresValidos, int maxChars) {
		// Text and column count are left at their defaults; only the document sets the limits.
		return new JTextField(new DocumentoLimitado(caracteresValidos, maxChars), null, 0);
	}

	private void gravaAoPerderFoco(Component c) {
		c.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// A temporary loss, such as switching windows, does not write; the write waits
				// until focus leaves for good.
				if (!e.isTemporary()) {
					setarCampo();
				}
			}
		});
	}

	private static void naThreadSwing(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/** Liga o editor ao campo (null desliga). */
	public void setInformacao(Informacao<?> i) {
		// Listeners are removed from the old field first. Otherwise its changes would keep
		// overwriting this editor.
		if (informacao != null) {
			informacao.removeObservador(observador);
			informacao.removePropertyChangeListener(ouvinteEstado);
		}
		informacao = i;
		if (i != null) {
			i.addObservador(observador);
			i.addPropertyChangeListener(ouvinteEstado);
			// Lets the pendency table focus this editor. The last editor bound to a field wins.
			MapeamentoInformacaoEditCampo.associa(i, getComponenteFoco());
		}
		// A null field leaves the text empty and the state taken only from the panel.
		mostraConteudo();
		atualizaEstado();
	}

	public Informacao<?> getInformacao() {
		return informacao;
	}

	/** O componente Swing interno que edita o campo. */
	public JComponent getComponenteEditor() {
		return editor;
	}

	/** O componente que deve receber o foco. */
	public JComponent getComponenteFoco() {
		return editor;
	}

	/** Chave do campo na declaração (ex.: "resumo.calculoImposto.banco"), usada pelas pendências. */
	public void setInformacaoAssociada(String chave) {
		informacaoAssociada = chave;
	}

	/** Liga ou desliga a validação ao gravar e a marca de campo inválido. */
	public void setValidar(boolean b) {
		validar = b;
		atualizaEstado();
	}

	/** Grava no campo o que está no editor, valida se mudou e volta a exibir o conteúdo formatado. */
	public void setarCampo() {
		// Read-only, disabled or unbound fields are never written, and the editor is not refreshed
		// either.
		if (informacao == null || informacao.isReadOnly() || !informacao.isHabilitado()) {
			return;
		}
		String texto = conteudoDigitado();
		// Null means nothing to write. Text equal to either the formatted or the unformatted
		// current value counts as unchanged, so leaving a field untouched neither sets nor
		// validates it.
		if (texto != null && !texto.equals(informacao.formatado()) && !texto.equals(informacao.naoFormatado())) {
			informacao.setConteudo(texto);
			if (validar) {
				informacao.validar();
			}
		}
		// Typed text is always replaced by the field's formatted value, even when nothing was
		// written.
		mostraConteudo();
		atualizaEstado();
	}

	/** Mostra no editor o conteúdo do campo; os editores que não são de texto redefinem. */
	protected void mostraConteudo() {
		// Subclass listeners check this flag while the editor is being filled.
		atualizando = true;
		try {
			((JTextComponent) editor).setText(informacao == null ? "" : textoExibido());
		} finally {
			atualizando = false;
		}
	}

	/** O texto exibido para o conteúdo do campo. */
	protected String textoExibido() {
		// Called only with a non-null field.
		return informacao.formatado();
	}

	/** O texto a gravar no campo, ou null quando não há o que gravar. */
	protected String conteudoDigitado() {
		return ((JTextComponent) editor).getText();
	}

	/** Aplica ao editor os estados do campo e do painel, e a marca de inválido. */
	protected void atualizaEstado() {
		// A disabled panel disables the editor whatever the field says.
		boolean habilitado = isEnabled() && (informacao == null || informacao.isHabilitado());
		aplicaEstado(habilitado, informacao == null || !informacao.isReadOnly());
		// With validation off the mark is never shown, even when the field has errors.
		RetornoValidacao erro = validar && informacao != null ? informacao.getPrimeiroRetornoValidacaoMaisSevero() : null;
		// The normal border is saved only when the mark goes on, so repeated calls never save the
		// red one.
		if (erro != null && editor.getBorder() != BORDA_INVALIDO) {
			bordaNormal = editor.getBorder();
			editor.setBorder(BORDA_INVALIDO);
		} else if (erro == null && editor.getBorder() == BORDA_INVALIDO) {
			editor.setBorder(bordaNormal);
		}
		// The error message replaces the tooltip. When the field is valid, the panel's own tooltip
		// comes back.
		editor.setToolTipText(erro != null ? erro.getMensagemValidacao() : getToolTipText());
	}

	/** Habilita o editor; o de texto fica só leitura, os demais desabilitados, quando não editável. */
	protected void aplicaEstado(boolean habilitado, boolean editavel) {
		// A text editor stays enabled but not editable, so its text can still be selected and
		// copied.
		if (editor instanceof JTextComponent) {
			editor.setEnabled(habilitado);
			((JTextComponent) editor).setEditable(editavel);
		} else {
			editor.setEnabled(habilitado && editavel);
		}
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		// These overrides can run during JPanel's own setup, before editor is assigned.
		if (editor != null) {
			atualizaEstado();
		}
	}

	@Override
	public void setToolTipText(String texto) {
		super.setToolTipText(texto);
		if (editor != null) {
			atualizaEstado();
		}
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		if (editor != null) {
			editor.setFont(f);
		}
	}

	/** Documento que aceita só os caracteres válidos (null: todos) até o limite de tamanho. */
	protected static class DocumentoLimitado extends PlainDocument {

		String caracteresValidos;
		int maxChars;

		DocumentoLimitado(String caracteresValidos, int maxChars) {
			this.caracteresValidos = caracteresValidos;
			this.maxChars = maxChars;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			// A null insert is ignored.
			if (str == null) {
				return;
			}
			StringBuilder aceitos = new StringBuilder();
			for (char c : str.toCharArray()) {
				// Disallowed characters are dropped and the rest kept. "12a-3" with digits only
				// gives "123".
				if (caracteresValidos == null || caracteresValidos.indexOf(c) >= 0) {
					aceitos.append(c);
				}
			}
			// Filtered first, then cut to the room left. Limit 9, length 7, inserting "12345"
			// keeps "12".
			int cabe = Math.max(0, maxChars - getLength());
			super.insertString(offs, aceitos.length() > cabe ? aceitos.substring(0, cabe) : aceitos.toString(), a);
		}
	}
}
