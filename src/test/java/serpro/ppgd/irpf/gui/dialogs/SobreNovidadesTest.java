/*
 * Covers the About, Credits and What's New screens. One test checks the About title and that the
 * logo has a mouse listener, then runs the credits scroller thread on a tall panel in a small
 * scroll pane and expects the vertical bar to have moved down. The other closes the What's New
 * panel with its "don't show again" box ticked and checks the stored preference, putting the
 * earlier value back afterwards.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.gui.AppWindowController;

/**
 * Sobre, Créditos e Novidades: os créditos rolam sozinhos; fechar as novidades com "não mostrar
 * esta tela novamente" marcado grava a preferência que o início do programa consulta.
 */
class SobreNovidadesTest {

	@Test
	void sobreAbreOsCreditosQueRolamSozinhos() throws Exception {
		assertEquals("Créditos do IRPF 2024", PainelSobre.getInstance().getTitulo());
		assertTrue(PainelSobre.getInstance().lblLogotipo.getMouseListeners().length > 0, "o brasão abre os créditos");

		JPanel nomes = new JPanel();
		// Content much taller than the 100-pixel-high viewport gives the scroll bar room to move.
		nomes.setPreferredSize(new Dimension(100, 2000));
		JScrollPane rolagem = new JScrollPane(nomes);
		rolagem.setSize(120, 100);
		// Laying out the pane and viewport gives the scroll bar its real range before the scroller
		// starts.
		rolagem.doLayout();
		rolagem.getViewport().doLayout();
		CreditosScroller rolador = new CreditosScroller(rolagem);
		// As a daemon, the scroller cannot keep the JVM running if interrupt does not stop it.
		rolador.setDaemon(true);
		rolador.start();
		Thread.sleep(600);
		final int[] posicao = new int[1];
		// The bar is read on the event thread, and the array carries the value out of the lambda.
		SwingUtilities.invokeAndWait(() -> posicao[0] = rolagem.getVerticalScrollBar().getValue());
		rolador.interrupt();
		assertTrue(posicao[0] > 3, "a barra desceu: " + posicao[0]);
	}

	@Test
	void naoMostrarNovidadesFicaGravado() throws Exception {
		// A JDialog cannot be created in a headless environment, so the test is skipped there.
		assumeFalse(GraphicsEnvironment.isHeadless(), "o painel fecha o diálogo em que está");
		// The current preference is kept so that the finally block restores the user's real
		// setting.
		boolean antes = AppWindowController.getPreferencias().getBoolean(AppWindowController.chaveNaoExibirNovidades, false);
		try {
			SwingUtilities.invokeAndWait(() -> {
				PainelNovidades novidades = PainelNovidades.getInstance();
				JDialog dialogo = new JDialog();
				dialogo.getContentPane().add(novidades);
				novidades.dontShowCheckBox.setSelected(true);
				// The listener is called with a null event; it should save the preference and
				// close the dialog that holds the panel.
				new CloseNewsListener(novidades).actionPerformed(null);
				assertTrue(!dialogo.isVisible());
				dialogo.dispose();
			});
			assertTrue(AppWindowController.getPreferencias().getBoolean(AppWindowController.chaveNaoExibirNovidades, false));
		} finally {
			AppWindowController.getPreferencias().putBoolean(AppWindowController.chaveNaoExibirNovidades, antes);
		}
	}
}
