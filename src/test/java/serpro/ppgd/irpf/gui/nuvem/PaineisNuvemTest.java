/*
 * Tests the online-service panels against the local ServidorNuvem, which is started once for the
 * class and stopped at the end. The captcha test builds PainelInformarPalavraChave on the Swing
 * thread and polls until the captcha image has loaded. It then checks the label, the confirm
 * button and the server's answer for that captcha id, and decodes the captcha's audio. The QR Code
 * test opens a declaration in the real window, confirms a code through PainelImportarQRCode, and
 * expects the income report preview to become the current panel.
 */
package serpro.ppgd.irpf.gui.nuvem;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;

import javax.sound.sampled.AudioInputStream;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nuvem.ServidorNuvem;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;

/**
 * Os painéis do serviço on-line contra o substituto local (stubs/nuvem): o captcha buscado e
 * exibido pelo painel, com o seu áudio; o informe pelo código do QR Code, a partir do painel
 * (o item de menu é escondido pelo programa), chegando à pré-visualização do informe.
 */
class PaineisNuvemTest {

	/**
	 * Shared by both tests and started once in iniciarServidor, so it is static like its setup and
	 * teardown methods.
	 */
	private static ServidorNuvem servidor;

	@TempDir
	Path pasta;

	@BeforeAll
	static void iniciarServidor() throws Exception {
		servidor = ServidorNuvem.iniciar();
	}

	@AfterAll
	static void pararServidor() {
		servidor.parar();
	}

	@Test
	void painelMostraOCaptchaEOAudioDeleELegivel() throws Exception {
		final PainelInformarPalavraChave[] painel = new PainelInformarPalavraChave[1];
		// The panel is built on the Swing thread; the one-element array lets the lambda hand it
		// back to the test.
		SwingUtilities.invokeAndWait(() -> painel[0] = new PainelInformarPalavraChave(false));
		// Polls up to 100 times, 50 ms apart (about 5 seconds in all), for the captcha image. The
		// empty invokeAndWait lets queued Swing work run before the next check.
		for (int i = 0; i < 100 && painel[0].modeloCaptcha.getImagem() == null; i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertNotNull(painel[0].modeloCaptcha.getIdCaptcha());
		assertNotNull(painel[0].getLabelCaptcha().getIcon(), "a imagem do captcha está no painel");
		assertTrue(painel[0].getBotaoConfirmar().isEnabled());
		// The server must know an answer for the id the panel holds, which shows the panel got its
		// captcha from this server.
		assertNotNull(servidor.respostaDoCaptcha(painel[0].modeloCaptcha.getIdCaptcha()));

		// Fetches the audio for the same id straight from the service; more than 8000 frames is
		// taken as proof that each character produced sound.
		AudioInputStream audio = CaptchaAudioWorker.lerAudio(ServicoNuvem.obterSomCaptcha(painel[0].modeloCaptcha.getIdCaptcha()));
		assertTrue(audio.getFrameLength() > 8000, "um tom por caractere: " + audio.getFrameLength());
	}

	@Test
	void informeDoQrCodeChegaAPreVisualizacao() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.usarPasta(pasta);
		try {
			JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
			JanelaTeste.abrir(JanelaTeste.CPF_1);
			JanelaTeste.emSwing(() -> {
				PainelImportarQRCode painel = new PainelImportarQRCode();
				// Typing the code and calling the confirm handler directly stands in for the menu
				// item, which the program hides.
				painel.campoCodigo.setText("QR2024");
				painel.botaoConfirmarActionPerformed(null);
			});
			assertTrue(AppWindowController.getPainelAtual() instanceof PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos,
					String.valueOf(AppWindowController.getPainelAtual()));
		} finally {
			// Runs even when the assertion fails, so the next test starts with the window
			// restored.
			JanelaTeste.restaurar();
		}
	}
}
