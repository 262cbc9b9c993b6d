/*
 * Tests start-up and navigation of the main window: each test points the program's data folder at
 * a temporary folder and restores it afterwards, and the window tests are skipped on a headless
 * display. They start the program through IRPFPgd.iniciar on the Swing thread, then check the
 * welcome screen, fiche tabs, the Início tab, favourites and Ctrl-click. One test runs the exit
 * without confirmation in a separate JVM. Another checks the news dialog and the name-lookup
 * setting restored from user preferences.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.AcaoAbrirFicha;
import classes.CalculadoraVencimento;
import classes.NavegacaoEvento;
import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.dialogs.PainelNovidades;

/**
 * O início do programa (janela, menus e boas-vindas), a navegação pelas fichas com as abas, o
 * Início e as favoritas, e o Sair sem confirmação.
 */
class InicioProgramaTest {

	/**
	 * Fresh folder per test, used as the program's home and data folder.
	 */
	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		JanelaTeste.usarPasta(pasta);
	}

	@AfterEach
	void limpa() {
		JanelaTeste.restaurar();
	}

	@Test
	void inicioMontaAJanelaEMostraAsBoasVindas() {
		// Needs a real display; under a headless environment the test is reported as skipped, not
		// failed.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Two saved declarations, so the welcome screen must list two links.
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.criar(JanelaTeste.CPF_2, "João Souza");
		final MainWindow[] janela = new MainWindow[1];
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// Como num programa que começa: nenhuma tela de boas-vindas já exibida
				AppWindowController.trocaPainel(new PainelDemonstrativoAb() {
					private static final long serialVersionUID = 1L;
				});
				janela[0] = IRPFPgd.iniciar(false);
			}
		});
		JanelaTeste.setJanela(janela[0]);

		assertTrue(janela[0].getTitle().contains("2024"));
		assertEquals("Declaração", janela[0].getJMenuBar().getMenu(0).getText());
		assertTrue(AppWindowController.getPainelAtual() instanceof IRPFBemVindos);
		IRPFBemVindos bemVindos = (IRPFBemVindos) AppWindowController.getPainelAtual();
		assertTrue(SwingUtilities.isDescendingFrom(bemVindos, janela[0].getAreaPaineis()));
		assertEquals(2, bemVindos.getLinks().length);
		// Each link reads as a formatted CPF, then " - ", then a non-empty rest.
		assertTrue(bemVindos.getLinks()[0].getText().matches("\\d{3}\\.\\d{3}\\.\\d{3}-\\d{2} - .+"));
	}

	@Test
	void fichaAbreSeuPainelNaAbaPedidaInicioVoltaEFavoritaAbre() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		final MainWindow janela = JanelaTeste.janela();
		// Opening a declaration shows the dashboard in a single tab.
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		assertTrue(AppWindowController.getPainelAtual() instanceof PainelDashboard);
		final JTabbedPane abas = janela.getTaskTabs().getPainelAbas();
		assertSame(janela.getAbas(), janela.getTaskTabs());
		assertEquals(1, abas.getTabCount());

		// Fiche constants are panel class names, which is why the current panel's class name is
		// compared with them.
		final String ficha = HelpTopics.FICHA_AR_APURACAO;
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				new AcaoAbrirFicha(ficha, "Exterior").actionPerformed(JanelaTeste.evento());
			}
		});
		assertEquals(ficha, AppWindowController.getPainelAtual().getClass().getName());
		// The fiche opens in tab 1 and its task button becomes the selected one.
		assertEquals(1, AppWindowController.getPainelAtual().getAbas().getSelectedIndex());
		assertEquals(ficha, janela.getBotaoSelecionado());
		// A ficha abriu na segunda aba; a primeira (Início) continua
		assertEquals(2, abas.getTabCount());

		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// Selecting a tab makes that tab's panel the current one again.
				abas.setSelectedIndex(0);
			}
		});
		assertTrue(AppWindowController.getPainelAtual() instanceof PainelDashboard);

		// The favourite flag is undone in finally, so a failed assertion does not leave the fiche
		// marked as favourite.
		try {
			JanelaTeste.emSwing(new Runnable() {
				public void run() {
					CalculadoraVencimento.alterarFavorito(ficha, true);
					AppWindowController.notificaNavegacao(new NavegacaoEvento(ficha, true));
				}
			});
			// After the notification, the fiche's button is found inside the favourites pane, and
			// clicking it opens the fiche.
			final BotaoTarefa favorita = janela.buscarBotao(ficha);
			assertNotNull(SwingUtilities.getAncestorOfClass(JTaskPaneFavoritos.class, favorita));
			JanelaTeste.emSwing(new Runnable() {
				public void run() {
					favorita.doClick();
				}
			});
			assertEquals(ficha, AppWindowController.getPainelAtual().getClass().getName());
		} finally {
			JanelaTeste.emSwing(new Runnable() {
				public void run() {
					CalculadoraVencimento.alterarFavorito(ficha, false);
					AppWindowController.notificaNavegacao(new NavegacaoEvento(ficha, false));
				}
			});
		}
	}

	@Test
	void ctrlCliqueNumaFichaAbreAbaNovaEOCliqueSimplesNao() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		MainWindow janela = JanelaTeste.janela();
		JanelaTeste.abrir(JanelaTeste.CPF_1);
		JTabbedPane abas = janela.getTaskTabs().getPainelAbas();
		// Trace: a plain click opens dependents beside Início (2 tabs), a plain click on
		// dependants replaces it (still 2), and a Ctrl-click adds a third.
		clicar(janela.buscarBotao(HelpTopics.FICHA_DEPENDENTES), 0);
		clicar(janela.buscarBotao(HelpTopics.FICHA_ALIMENTANDOS), 0);
		assertEquals(2, abas.getTabCount());
		clicar(janela.buscarBotao(HelpTopics.FICHA_DEPENDENTES), InputEvent.CTRL_DOWN_MASK);
		assertEquals(3, abas.getTabCount());
		assertEquals(HelpTopics.FICHA_DEPENDENTES, AppWindowController.getPainelAtual().getClass().getName());
	}

	/** Um clique do mouse no botão, pela fila de eventos, com as teclas dadas apertadas. */
	private static void clicar(BotaoTarefa botao, int teclas) {
		// A janela dos testes não aparece: o botão ganha o tamanho em que seria clicado
		botao.setSize(botao.getPreferredSize());
		// Posting to the system queue sends the click through the button's own mouse handling,
		// with the Ctrl modifier intact.
		EventQueue fila = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long agora = System.currentTimeMillis();
		// The press carries the left-button mask and the release does not; (2, 2) lies inside the
		// button sized above.
		fila.postEvent(new MouseEvent(botao, MouseEvent.MOUSE_PRESSED, agora, teclas | InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		fila.postEvent(new MouseEvent(botao, MouseEvent.MOUSE_RELEASED, agora, teclas, 2, 2, 1, false, MouseEvent.BUTTON1));
		// Running an empty task on the Swing thread returns only after the click events queued
		// before it.
		JanelaTeste.emSwing(new Runnable() {
			public void run() {
				// Espera os eventos do clique
			}
		});
	}

	@Test
	void sairSemConfirmacaoEncerraPeloExitPgd() throws Exception {
		// The exit runs in a child JVM, headless and with the temporary folder as home, so ending
		// the process cannot stop the test runner.
		File java = new File(System.getProperty("java.home"), "bin/java");
		Process processo = new ProcessBuilder(java.getPath(), "-Djava.awt.headless=true", "-Duser.home=" + pasta,
				"-cp", System.getProperty("java.class.path"), SairSemConfirmacao.class.getName()).redirectErrorStream(true).start();
		// waitFor returns false after 60 seconds if the child has not ended.
		assertTrue(processo.waitFor(60, TimeUnit.SECONDS));
		String saida = new String(processo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The child's combined output is the failure message; exit code 0 and no NAO_SAIU marker
		// mean the exit path was reached.
		assertEquals(0, processo.exitValue(), saida);
		assertFalse(saida.contains(SairSemConfirmacao.NAO_SAIU), saida);
	}

	@Test
	void inicioMostraAsNovidadesERecuperaNomesComoOUsuarioDeixou() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Preferences outlive the test JVM, so the three flags are saved here (false if absent)
		// and put back in finally.
		Preferences preferencias = AppWindowController.getPreferencias();
		String[] chaves = { AppWindowController.chaveNaoExibirNovidades, "CacheNIMsgInicial", "CacheNILigado" };
		boolean[] antes = new boolean[chaves.length];
		for (int i = 0; i < chaves.length; i++) {
			antes[i] = preferencias.getBoolean(chaves[i], false);
		}
		try {
			// Não é o primeiro início, e o usuário deixou a recuperação de nomes ligada
			preferencias.putBoolean(chaves[0], false);
			preferencias.putBoolean(chaves[1], true);
			preferencias.putBoolean(chaves[2], true);
			// The cache is switched off first, so finding it on after start proves iniciar read
			// the stored setting.
			CacheNI.getInstancia().setLigado(false);
			// Starts answering before the start-up: the first modal dialog gets its "Fechar"
			// button clicked, and its title is recorded.
			DialogosTeste dialogos = DialogosTeste.responder("Fechar");
			JanelaTeste.emSwing(() -> JanelaTeste.setJanela(IRPFPgd.iniciar(true)));
			// Exactly one dialog appeared, and it was the news screen.
			assertEquals(java.util.Arrays.asList(PainelNovidades.getTitle()), dialogos.mensagens());
			assertTrue(CacheNI.getInstancia().isLigado());

			// "Não mostrar esta tela novamente": o início não as mostra
			preferencias.putBoolean(chaves[0], true);
			JanelaTeste.emSwing(() -> JanelaTeste.setJanela(IRPFPgd.iniciar(true)));
			// Waits half a second so that a dialog, if one were opened, would already be showing.
			Thread.sleep(500);
			JanelaTeste.emSwing(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					assertFalse(w instanceof javax.swing.JDialog && w.isShowing(), "nenhum diálogo aberto");
				}
			});
		} finally {
			for (int i = 0; i < chaves.length; i++) {
				preferencias.putBoolean(chaves[i], antes[i]);
			}
		}
	}
}
