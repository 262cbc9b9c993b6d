package serpro.ppgd.infraestrutura;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * A plataforma do programa (única): guarda a janela principal, troca o painel exibido nela,
 * liga os componentes aos tópicos da ajuda e encerra o programa.
 */
public class PlataformaPPGD {

	/**
	 * Created eagerly; the private constructor keeps it the only instance.
	 */
	private static final PlataformaPPGD plataforma = new PlataformaPPGD();

	/** Propriedade dos componentes que guarda o tópico de ajuda. */
	private static final String TOPICO_AJUDA = "ppgd.topicoAjuda";

	private JanelaPrincipalPPGD janela;
	private final PDFHelpUtil ajuda = new PDFHelpUtil();

	private PlataformaPPGD() {
	}

	public static PlataformaPPGD getPlataforma() {
		return plataforma;
	}

	/** Recebe a janela principal e pede a ela que configure sua ajuda. */
	public void setJanelaPrincipal(JanelaPrincipalPPGD janela) {
		// The window is stored first, so configurarHelp can already reach it through the
		// plataforma.
		this.janela = janela;
		janela.configurarHelp();
	}

	/** A janela principal, ou null antes de ser criada. */
	public JFrame getJanelaPrincipal() {
		return janela == null ? null : janela.getJanelaPrincipal();
	}

	/**
	 * Liga o componente a um tópico da ajuda: um botão abre a ajuda no tópico ao ser acionado;
	 * nos demais componentes (e janelas), F1 abre a ajuda no tópico.
	 */
	public void setHelpID(Component componente, String topico) {
		// Windows are bound through their root pane, so F1 works anywhere inside them.
		if (componente instanceof RootPaneContainer) {
			componente = ((RootPaneContainer) componente).getRootPane();
		}
		// Components that are not Swing components are ignored.
		if (!(componente instanceof JComponent)) {
			return;
		}
		final JComponent c = (JComponent) componente;
		// A repeated call only replaces the topic. The action reads the property when fired, so no
		// second listener or key binding is added.
		boolean ligado = c.getClientProperty(TOPICO_AJUDA) != null;
		c.putClientProperty(TOPICO_AJUDA, topico);
		if (ligado) {
			return;
		}
		AbstractAction abreAjuda = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				ajuda.acionaAjuda((String) c.getClientProperty(TOPICO_AJUDA));
			}
		};
		if (c instanceof AbstractButton) {
			((AbstractButton) c).addActionListener(abreAjuda);
		} else {
			// F1 fires while focus is on the component or any descendant; the nearest bound
			// ancestor of the focused component handles it first.
			c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), TOPICO_AJUDA);
			c.getActionMap().put(TOPICO_AJUDA, abreAjuda);
		}
	}

	/** Exibe o painel na área de painéis da janela principal, no lugar do anterior. */
	public void mudaPainelExibido(JComponent painel) {
		// Does nothing before a window is set or when the area is not a Container.
		if (janela == null || !(janela.getAreaPaineis() instanceof Container)) {
			return;
		}
		Container area = (Container) janela.getAreaPaineis();
		// The panel goes in CENTER, so the area is expected to use BorderLayout. revalidate and
		// repaint are needed because the area may already be on screen.
		area.removeAll();
		area.add(painel, BorderLayout.CENTER);
		area.revalidate();
		area.repaint();
	}

	/** Encerra o programa. */
	public void exitPgd() {
		if (getJanelaPrincipal() != null) {
			getJanelaPrincipal().dispose();
		}
		System.exit(0);
	}

	public PDFHelpUtil getPDFHelpUtil() {
		return ajuda;
	}

	/**
	 * A ajuda do programa: o documento /ajuda/ajuda.html, com uma seção (âncora) por tópico,
	 * exibido numa janela do programa na seção pedida.
	 */
	public static class PDFHelpUtil {

		static final String DOCUMENTO = "/ajuda/ajuda.html";
		private static final Pattern ANCORA = Pattern.compile("<a name=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

		private String documento;
		private JDialog janelaAjuda;
		private JEditorPane texto;

		PDFHelpUtil() {
		}

		/** Abre a ajuda na seção do tópico; um tópico sem seção abre o início (Índice). */
		public void acionaAjuda(final String topico) {
			// Callable from any thread; Swing work is redone on the event thread.
			if (!SwingUtilities.isEventDispatchThread()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						acionaAjuda(topico);
					}
				});
				return;
			}
			if (janelaAjuda == null) {
				criaJanela();
			}
			janelaAjuda.setVisible(true);
			janelaAjuda.toFront();
			final String secao = localizaSecao(topico);
			// Depois que o texto for disposto na janela
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// With no section the view goes back to the top of the document.
					if (secao == null) {
						texto.scrollRectToVisible(new java.awt.Rectangle(0, 0, 1, 1));
					} else {
						texto.scrollToReference(secao);
					}
				}
			});
		}

		/** O nome da âncora do tópico no documento (sem diferença de maiúsculas), ou null. */
		String localizaSecao(String topico) {
			// Matching ignores case and the topic's surrounding spaces. The name is returned as
			// written in the document, e.g. " bens " finds name="BENS" and returns "BENS".
			if (topico == null) {
				return null;
			}
			Matcher m = ANCORA.matcher(getDocumento());
			while (m.find()) {
				if (m.group(1).equalsIgnoreCase(topico.trim())) {
					return m.group(1);
				}
			}
			return null;
		}

		/**
		 * Synchronized so the resource is read only once even if first calls overlap. After this
		 * the document is never null or empty.
		 */
		private synchronized String getDocumento() {
			if (documento == null) {
				try (InputStream in = PDFHelpUtil.class.getResourceAsStream(DOCUMENTO)) {
					documento = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (IOException e) {
					LogPPGD.erro("Ajuda ilegível: " + e.getMessage());
					documento = "";
				}
				// A missing resource, a read error or an empty file all yield this notice page.
				if (documento.isEmpty()) {
					documento = "<html><body><p>A ajuda não foi encontrada.</p></body></html>";
				}
			}
			return documento;
		}

		private void criaJanela() {
			texto = new JEditorPane();
			texto.setEditable(false);
			texto.setContentType("text/html");
			texto.setText(getDocumento());
			// Os links do índice apontam para as âncoras do próprio documento
			texto.addHyperlinkListener(e -> {
				// Only in-document links starting with "#" are followed; any other link is
				// ignored.
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getDescription() != null
						&& e.getDescription().startsWith("#")) {
					texto.scrollToReference(e.getDescription().substring(1));
				}
			});
			// Created once and then reused. Its owner is null if the main window does not exist
			// yet.
			janelaAjuda = new JDialog(getPlataforma().getJanelaPrincipal(), "Ajuda");
			janelaAjuda.getContentPane().add(new JScrollPane(texto));
			janelaAjuda.setSize(new Dimension(720, 560));
			janelaAjuda.setLocationRelativeTo(janelaAjuda.getOwner());
		}
	}
}
