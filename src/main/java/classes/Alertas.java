package classes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import serpro.ppgd.infraestrutura.JanelaPrincipalPPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * A fachada das mensagens e janelas do programa: erros, avisos, informações, confirmações,
 * painéis exibidos em diálogo e as imagens. Cada mensagem chega como chave da tabela de
 * mensagens ou como texto pronto: existindo a chave, mostra-se o texto da tabela; senão, o texto
 * como veio.
 */
public final class Alertas {

	/** Largura de tela (pixels) abaixo da qual a janela principal se arruma para tela estreita. */
	private static final int LARGURA_REFERENCIA = 1280;
	/** Largura das linhas das mensagens longas. */
	private static final int LARGURA_LINHA = 100;
	/**
	 * Index 0 ("Sim") is the only answer confirmar counts as yes.
	 */
	private static final String[] SIM_NAO = { "Sim", "Não" };

	private Alertas() {
	}

	/** O texto da chave na tabela de mensagens (com os argumentos), ou o próprio texto. */
	static String texto(String chaveOuTexto, String... args) {
		// A null key or text gives an empty message instead of an exception.
		if (chaveOuTexto == null) {
			return "";
		}
		// A null argument array is replaced by an empty one before the lookup.
		return Mensagens.getMensagem(chaveOuTexto, args == null ? new String[0] : args);
	}

	// --- erros

	public static void exibirErro(String chaveOuTexto) {
		exibirErro(getJanelaPai(), chaveOuTexto);
	}

	public static void exibirErro(Component pai, String chaveOuTexto) {
		mostrar(pai, texto(chaveOuTexto), JOptionPane.ERROR_MESSAGE);
	}

	public static void exibeErro(String chaveOuTexto) {
		exibirErro(chaveOuTexto);
	}

	public static void exibeErro(Component pai, String chaveOuTexto) {
		exibirErro(pai, chaveOuTexto);
	}

	public static void exibeErro(Throwable erro) {
		exibirExcecao(erro);
	}

	/** Mostra como erro a mensagem da exceção (a das exceções de negócio já vem resolvida). */
	public static void exibirExcecao(Throwable erro) {
		// Falls back to toString when the message is null, so the error dialog always has some
		// text.
		exibirErro(erro.getMessage() != null ? erro.getMessage() : erro.toString());
	}

	// --- avisos

	public static void exibirAlerta(String chaveOuTexto) {
		// This must call the two-argument form. exibeAlerta(String) calls back into this method,
		// so routing through it would recurse forever.
		exibeAlerta(getJanelaPai(), chaveOuTexto);
	}

	public static void exibeAlerta(String chaveOuTexto) {
		exibirAlerta(chaveOuTexto);
	}

	public static void exibeAlerta(Component pai, String chaveOuTexto) {
		mostrar(pai, texto(chaveOuTexto), JOptionPane.WARNING_MESSAGE);
	}

	public static void exibeAviso(String chaveOuTexto) {
		exibirAlerta(chaveOuTexto);
	}

	/**
	 * Avisa que um trabalho demorado começou (um relatório sendo montado): o cursor de espera na
	 * janela do componente até a fila do Swing se esvaziar.
	 */
	public static void exibirAviso(Component componente) {
		// A null component, or one not inside a window, leaves the cursor unchanged.
		final Window janela = componente == null ? null : SwingUtilities.getWindowAncestor(componente);
		if (janela != null) {
			janela.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			// The reset is queued behind the events already waiting, so the wait cursor stays
			// until those have run.
			SwingUtilities.invokeLater(() -> janela.setCursor(java.awt.Cursor.getDefaultCursor()));
		}
	}

	// --- informações

	public static void exibirInformacao(String chaveOuTexto) {
		exibirInformacao(chaveOuTexto, new String[0]);
	}

	public static void exibirInformacao(String chave, String[] args) {
		mostrar(getJanelaPai(), texto(chave, args), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void exibirInformacao(Component pai, String chaveOuTexto) {
		mostrar(pai, texto(chaveOuTexto), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void exibirMensagem(String chaveOuTexto) {
		exibirInformacao(chaveOuTexto);
	}

	public static void exibirMensagem(Component pai, String chaveOuTexto) {
		exibirInformacao(pai, chaveOuTexto);
	}

	public static void exibeMensagem(String chaveOuTexto) {
		exibirInformacao(chaveOuTexto);
	}

	// --- confirmações (Sim / Não); fechar a pergunta vale Não

	public static boolean confirmar(String chaveOuTexto) {
		return confirmar(chaveOuTexto, new String[0]);
	}

	public static boolean confirmar(String chave, String[] args) {
		return confirmar(getJanelaPai(), texto(chave, args));
	}

	public static boolean confirmar(Component pai, String chaveOuTexto) {
		final String texto = quebrarLinhas(texto(chaveOuTexto));
		final Component dono = pai;
		// Closing the dialog returns CLOSED_OPTION (-1), which is not 0 and so counts as No.
		Boolean sim = naLinhaDoSwing(() -> JOptionPane.showOptionDialog(dono, texto, getTitulo(),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, SIM_NAO, SIM_NAO[0]) == 0);
		// A null result (the wait was interrupted) also counts as No.
		return Boolean.TRUE.equals(sim);
	}

	public static boolean confirmarAcao(String chaveOuTexto) {
		return confirmar(chaveOuTexto);
	}

	public static boolean exibirConfirmacao(String chaveOuTexto) {
		return confirmar(chaveOuTexto);
	}

	/** Pergunta qual das opções se quer (lista de escolha); null quando a pergunta é fechada. */
	public static Object escolher(String chaveOuTexto, final Object[] opcoes) {
		final String texto = quebrarLinhas(texto(chaveOuTexto));
		// With an empty option array nothing is preselected. Cancelling, closing or an interrupted
		// wait returns null.
		return naLinhaDoSwing(() -> JOptionPane.showInputDialog(getJanelaPai(), texto, getTitulo(),
				JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes.length > 0 ? opcoes[0] : null));
	}

	// --- painéis em diálogo

	/**
	 * Exibe o painel num diálogo sobre a janela ativa, do tamanho preferido do painel. Modal, só
	 * volta quando o diálogo é fechado; o painel se fecha escondendo o diálogo ou por
	 * fecharDialogo.
	 */
	public static void exibirPainel(JComponent painel, boolean modal, String titulo, boolean redimensionavel) {
		exibirPainel(painel, modal, titulo, redimensionavel, 0, 0);
	}

	/** O mesmo, com o tamanho do diálogo dado. */
	public static void exibirPainel(final JComponent painel, final boolean modal, final String titulo,
			final boolean redimensionavel, final int largura, final int altura) {
		// The dialog is built and shown on the Swing thread. When modal, the caller is blocked
		// until it closes.
		naLinhaDoSwing(() -> {
			Window pai = getJanelaPai();
			final JDialog dialogo = new JDialog(pai, titulo,
					modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
			dialogo.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dialogo.getContentPane().add(painel, BorderLayout.CENTER);
			dialogo.setResizable(redimensionavel);
			// Both sizes must be positive; otherwise the dialog takes the painel's preferred size
			// through pack.
			if (largura > 0 && altura > 0) {
				dialogo.setSize(largura, altura);
			} else {
				dialogo.pack();
			}
			dialogo.setLocationRelativeTo(pai);
			// Os painéis que se fecham escondendo o diálogo também o liberam
			dialogo.addComponentListener(new ComponentAdapter() {
				@Override
				public void componentHidden(ComponentEvent e) {
					// Liberar o diálogo fecharia os que ele abriu (o da quota do DARF, aberto ao
					// fechar o da escolha da declaração): esse fica para quando eles fecharem
					for (Window aberta : dialogo.getOwnedWindows()) {
						if (aberta.isShowing()) {
							return;
						}
					}
					dialogo.dispose();
				}
			});
			dialogo.setVisible(true);
			return null;
		});
	}

	/**
	 * Forma de exibirPainel usada pela verificação de atualizações: o painel num diálogo sobre a
	 * janela do programa, do tamanho dado (null: o preferido do painel); os demais ajustes
	 * (posição, decoração, fechamento, sempre à frente, centralizar) ficam como nos outros diálogos.
	 */
	public static void exibirPainelEmJanela(Window pai, JComponent painel, boolean modal, String titulo,
			boolean redimensionavel, java.awt.Dimension tamanho, Point posicao, boolean semDecoracao, int fechamento,
			boolean sempreNaFrente, boolean centralizar) {
		exibirPainel(painel, modal, titulo, redimensionavel, tamanho == null ? 0 : tamanho.width,
				tamanho == null ? 0 : tamanho.height);
	}

	public static void exibirDialogo(JComponent painel, boolean modal, String titulo, boolean redimensionavel) {
		exibirPainel(painel, modal, titulo, redimensionavel);
	}

	public static void exibePainelFlutuante(JComponent painel, boolean modal, String titulo, boolean redimensionavel) {
		exibirPainel(painel, modal, titulo, redimensionavel);
	}

	public static void exibirPainelComparativo(JComponent painel, boolean modal, String titulo,
			boolean redimensionavel) {
		exibirPainel(painel, modal, titulo, redimensionavel);
	}

	/** Fecha o diálogo em que o componente está; fora de um diálogo, nada faz. */
	public static void fecharDialogo(Component componente) {
		// Outside any window the ancestor is null and the instanceof check skips it. A component
		// in a frame is left alone.
		Window janela = SwingUtilities.getWindowAncestor(componente);
		if (janela instanceof Dialog) {
			janela.dispose();
		}
	}

	/** Prepara o painel para a área principal: visível, e a rolagem da área volta ao início. */
	public static void preparaPainel(JPanel painel) {
		painel.setVisible(true);
		JFrame janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		// The scroll reset happens only when the main window is a JanelaPrincipalPPGD whose area
		// is a JScrollPane.
		if (janela instanceof JanelaPrincipalPPGD) {
			Component rolagem = ((JanelaPrincipalPPGD) janela).getScrollAreaPaineis();
			if (rolagem instanceof JScrollPane) {
				((JScrollPane) rolagem).getViewport().setViewPosition(new Point(0, 0));
			}
		}
	}

	// --- janela, tela e navegador

	/** A janela ativa do programa (um diálogo aberto, por exemplo) ou a janela principal. */
	public static Window getJanelaPai() {
		Window ativa = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// Uma janela já fechada (a de espera, por exemplo) não serve de dona
		return ativa != null && ativa.isShowing() ? ativa : PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	public static int getLarguraTela() {
		// Without a screen the reference width is returned. It is not below LARGURA_REFERENCIA, so
		// the layout stays the wide one.
		if (GraphicsEnvironment.isHeadless()) {
			return LARGURA_REFERENCIA;
		}
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}

	public static int getLarguraReferencia() {
		return LARGURA_REFERENCIA;
	}

	/** Abre no navegador o endereço dado; se não conseguir, avisa o usuário. */
	public static void abrirUrl(String endereco) {
		try {
			// Tries the Desktop browser first, then xdg-open on Linux. Any failure, including a
			// malformed URI, is logged and shown as the site_receita_inacessivel message.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(endereco));
			} else if (FabricaUtilitarios.isLinux()) {
				// The process is started without waiting for it, so an xdg-open that fails after
				// starting is not reported.
				new ProcessBuilder("xdg-open", endereco).start();
			} else {
				throw new UnsupportedOperationException("Navegador indisponível");
			}
		} catch (Exception e) {
			LogPPGD.erro("Endereço não aberto: " + endereco + " (" + e.getMessage() + ")");
			exibirErro("site_receita_inacessivel");
		}
	}

	// --- imagens

	/**
	 * A imagem do classpath como ícone. Uma imagem ausente é registrada no log e volta como ícone
	 * vazio, para não derrubar quem monta as telas.
	 */
	public static ImageIcon carregarIcone(String caminho) {
		// A path without a leading "/" is resolved relative to the package of Alertas.
		URL url = Alertas.class.getResource(caminho);
		if (url == null) {
			LogPPGD.erro("Imagem não encontrada: " + caminho);
			return new ImageIcon();
		}
		return new ImageIcon(url);
	}

	public static ImageIcon carregaIcone(String caminho) {
		return carregarIcone(caminho);
	}

	public static ImageIcon obterIcone(String caminho) {
		return carregarIcone(caminho);
	}

	public static ImageIcon getIcone(String caminho) {
		return carregarIcone(caminho);
	}

	public static ImageIcon loadIcon(String caminho) {
		return carregarIcone(caminho);
	}

	public static ImageIcon getImagem(String caminho) {
		return carregarIcone(caminho);
	}

	public static ImageIcon carregarImagem(String caminho) {
		return carregarIcone(caminho);
	}

	// --- apoio

	private static String getTitulo() {
		return ExercicioUtil.getNomeAplicacao() + " " + ExercicioUtil.getAnoExercicio();
	}

	/** Quebra as linhas longas de um texto simples; um texto HTML se arruma sozinho. */
	private static String quebrarLinhas(String texto) {
		// The check is case-sensitive: a text starting with "<HTML>" is still wrapped at
		// LARGURA_LINHA.
		return texto.startsWith("<html>") ? texto : UtilitariosString.insereQuebraDeLinha(texto, LARGURA_LINHA, "\n");
	}

	private static void mostrar(final Component pai, String texto, final int tipo) {
		final String mensagem = quebrarLinhas(texto);
		naLinhaDoSwing(() -> {
			JOptionPane.showMessageDialog(pai, mensagem, getTitulo(), tipo);
			return null;
		});
	}

	/** Executa na linha do Swing (esperando o fim) e devolve o resultado. */
	private static <T> T naLinhaDoSwing(final Supplier<T> acao) {
		// Runs directly when already on the event thread, because invokeAndWait called from that
		// thread throws an Error.
		if (SwingUtilities.isEventDispatchThread()) {
			return acao.get();
		}
		final AtomicReference<T> resultado = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> resultado.set(acao.get()));
		} catch (InterruptedException e) {
			// The interrupt flag is restored and the result stays null; callers must accept null.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			Throwable causa = e.getCause();
			// Runtime exceptions are rethrown unchanged; checked exceptions and Errors are wrapped
			// in IllegalStateException.
			throw causa instanceof RuntimeException ? (RuntimeException) causa : new IllegalStateException(causa);
		}
		return resultado.get();
	}
}
