package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Quadro branco de campos das fichas, no desenho dos painéis de detalhe: cada campo é um rótulo
 * acima do seu editor; uma linha pode ter vários campos lado a lado. Os editores são ligados aos
 * campos do modelo por ligar(); abaixo dos campos, em vermelho, aparecem as mensagens dos campos
 * ligados que a última validação recusou.
 */
public class GradeCampos extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color COR_BORDA = new Color(211, 222, 232);
	private static final Color COR_TITULO = new Color(0, 74, 106);
	private static final Color COR_MENSAGEM = new Color(190, 0, 0);

	private final JPanel linhas = new JPanel(new GridBagLayout());
	private final JLabel rotuloMensagens = new JLabel();
	private final List<Informacao<?>> ligados = new ArrayList<Informacao<?>>();
	/**
	 * Messages are refreshed only for validation-state changes; other property changes are
	 * ignored.
	 */
	private final PropertyChangeListener ouvinteValidacao = e -> {
		if (Informacao.PROP_VALIDO.equals(e.getPropertyName())) {
			atualizarMensagens();
		}
	};
	/**
	 * Next gridy in linhas; it is incremented by each adicionarComponente call.
	 */
	private int proximaLinha;

	public GradeCampos() {
		this(null);
	}

	/** titulo: título da borda do quadro, ou null para a borda simples. */
	public GradeCampos(String titulo) {
		super(new GridBagLayout());
		setBackground(Color.WHITE);
		linhas.setOpaque(false);
		if (titulo == null) {
			setBorder(BorderFactory.createLineBorder(COR_BORDA));
		} else {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(COR_BORDA), titulo,
					TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, FontesUtil.FONTE_TITULO_NORMAL, COR_TITULO));
		}
		rotuloMensagens.setFont(FontesUtil.FONTE_NORMAL);
		rotuloMensagens.setForeground(COR_MENSAGEM);
		rotuloMensagens.setVisible(false);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(8, 10, 4, 10);
		add(linhas, c);
		c.gridy = 1;
		c.insets = new Insets(0, 10, 8, 10);
		add(rotuloMensagens, c);
		// Sobra de altura fica abaixo dos campos
		c.gridy = 2;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		JPanel resto = new JPanel();
		resto.setOpaque(false);
		add(resto, c);
	}

	/** Um campo numa linha só sua; largura 0 estica o editor até a largura do quadro. */
	public <E extends JComponent> E adicionar(String rotulo, E editor, int largura) {
		adicionarLinha(new String[] { rotulo }, new JComponent[] { editor }, new int[] { largura });
		return editor;
	}

	/** Um campo que ocupa a largura do quadro. */
	public <E extends JComponent> E adicionar(String rotulo, E editor) {
		return adicionar(rotulo, editor, 0);
	}

	/**
	 * Vários campos lado a lado. larguras[i] é a largura do editor i (0: o último estica até a
	 * borda; nos demais, o tamanho preferido).
	 */
	public void adicionarLinha(String[] rotulos, JComponent[] editores, int[] larguras) {
		JPanel linha = new JPanel(new GridBagLayout());
		linha.setOpaque(false);
		for (int i = 0; i < editores.length; i++) {
			boolean ultimo = i == editores.length - 1;
			// Only the last editor can stretch. A width of 0 on any other editor keeps its
			// preferred size.
			boolean estica = ultimo && larguras[i] == 0;
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = i;
			c.gridy = 0;
			c.anchor = GridBagConstraints.WEST;
			// 16 px gap to the right of each editor except the last.
			c.insets = new Insets(0, 0, 2, ultimo ? 0 : 16);
			JLabel r = criarRotulo(rotulos[i]);
			r.setLabelFor(editores[i]);
			linha.add(r, c);
			c.gridy = 1;
			c.insets = new Insets(0, 0, 0, ultimo ? 0 : 16);
			if (larguras[i] > 0) {
				// The width is fixed and the height kept; for example, 120 gives 120 × preferred
				// height. The minimum size is also set, so GridBagLayout does not shrink the
				// editor when space is short.
				editores[i].setPreferredSize(new java.awt.Dimension(larguras[i], editores[i].getPreferredSize().height));
				editores[i].setMinimumSize(editores[i].getPreferredSize());
			}
			if (estica) {
				c.weightx = 1;
				c.fill = GridBagConstraints.HORIZONTAL;
			}
			linha.add(editores[i], c);
			editores[i].getAccessibleContext().setAccessibleName(rotulos[i]);
		}
		// Filler is added only when the last editor does not stretch, or when the row is empty.
		// Short-circuiting avoids indexing larguras in that case. rotulos and larguras need at
		// least as many entries as editores.
		if (editores.length == 0 || larguras[editores.length - 1] != 0) {
			// Espaço à direita para os campos não se espalharem
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = editores.length;
			c.weightx = 1;
			JPanel vazio = new JPanel();
			vazio.setOpaque(false);
			linha.add(vazio, c);
		}
		adicionarComponente(linha);
	}

	/**
	 * Uma linha de valor dos quadros de resumo: o rótulo à esquerda e o editor, com a largura dada,
	 * à direita.
	 */
	public <E extends JComponent> E adicionarValor(String rotulo, E editor, int largura) {
		JPanel linha = new JPanel(new GridBagLayout());
		linha.setOpaque(false);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		JLabel r = criarRotulo(rotulo);
		r.setLabelFor(editor);
		linha.add(r, c);
		c.gridx = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 16, 0, 0);
		// Unlike in adicionarLinha, 0 has no stretch meaning here; the width is applied as given.
		editor.setPreferredSize(new java.awt.Dimension(largura, editor.getPreferredSize().height));
		editor.setMinimumSize(editor.getPreferredSize());
		editor.getAccessibleContext().setAccessibleName(rotulo);
		linha.add(editor, c);
		adicionarComponente(linha);
		return editor;
	}

	/** Um texto de orientação, ou o título de uma seção quando destaque é true. */
	public JLabel adicionarTexto(String texto, boolean destaque) {
		JLabel r = new JLabel(texto);
		r.setFont(destaque ? FontesUtil.FONTE_TITULO_MENOR : FontesUtil.FONTE_NORMAL);
		r.setForeground(destaque ? COR_TITULO : FontesUtil.COR_TEXTO_NORMAL);
		adicionarComponente(r);
		return r;
	}

	/** Um componente qualquer numa linha só sua, na largura do quadro. */
	public void adicionarComponente(JComponent componente) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = proximaLinha++;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		// proximaLinha has already been incremented, so 1 means the first row, which gets no top
		// gap. Later rows get 6 px.
		c.insets = new Insets(proximaLinha == 1 ? 0 : 6, 0, 0, 0);
		linhas.add(componente, c);
	}

	/** Liga o editor ao campo do modelo e passa a mostrar as mensagens de validação dele. */
	public <E extends JEditCampo> E ligar(E editor, Informacao<?> campo) {
		editor.setFont(FontesUtil.FONTE_NORMAL);
		editor.setInformacao(campo);
		// campo may be null; the editor is still bound, but no messages are followed.
		if (campo != null) {
			acompanhar(campo);
		}
		return editor;
	}

	/** Mostra as mensagens de validação de um campo que não tem editor neste quadro. */
	public void acompanhar(Informacao<?> campo) {
		// A field passed twice is added and listened to only once.
		if (!ligados.contains(campo)) {
			ligados.add(campo);
			campo.addPropertyChangeListener(ouvinteValidacao);
		}
		atualizarMensagens();
	}

	/** As mensagens que a última validação dos campos ligados deu, uma por linha; vazio sem erros. */
	public String getMensagens() {
		StringBuilder texto = new StringBuilder();
		for (Informacao<?> campo : ligados) {
			// Only the most severe first result per field is shown. Fields are listed in the order
			// they were bound.
			RetornoValidacao erro = campo.getPrimeiroRetornoValidacaoMaisSevero();
			if (erro != null) {
				if (texto.length() > 0) {
					texto.append('\n');
				}
				texto.append(campo.getNomeCampo()).append(": ").append(erro.getMensagemValidacao());
			}
		}
		return texto.toString();
	}

	/** Refaz o texto das mensagens de validação. */
	public void atualizarMensagens() {
		String mensagens = getMensagens();
		// & is escaped before <, so the & inside "&lt;" is not escaped again. For example, "a<b"
		// becomes "a&lt;b".
		rotuloMensagens.setText(mensagens.isEmpty() ? "" : "<html>" + mensagens.replace("&", "&amp;").replace("<", "&lt;")
				.replace("\n", "<br>") + "</html>");
		rotuloMensagens.setVisible(!mensagens.isEmpty());
		// Showing or hiding the label changes the panel's height, so the layout is redone.
		revalidate();
	}

	/** Valida todos os campos ligados, como a verificação de pendências, e mostra as mensagens. */
	public void validarCampos() {
		for (Informacao<?> campo : ligados) {
			campo.validar();
		}
		// Refreshes once at the end, whether or not validar fired a change event.
		atualizarMensagens();
	}

	/** Rótulo no estilo das fichas. */
	public static JLabel criarRotulo(String texto) {
		JLabel r = new JLabel(texto);
		r.setFont(FontesUtil.FONTE_NORMAL);
		r.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return r;
	}
}
