/*
 * Exercises the update check, download and cancel against a local update server that is started
 * once for the class. Each test sets the server's reported version and file to suit its case.
 * Before each test, atualizacao.pasta.base points at a fresh temporary folder. Afterwards that
 * property is removed and the server is reset to the program's own version and a 200 KB file, so
 * no test leaks its settings into the next.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import atualizacao.ServidorAtualizacao;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Verificar Atualizações contra o substituto local do servidor de atualizações (stubs/atualizacao),
 * iniciado pelo teste na porta da propriedade atualizacao.endereco: programa atualizado; nova
 * versão encontrada, baixada e conferida, ou cancelada no meio; servidor inacessível.
 */
class AtualizacoesTest {

	/**
	 * Shared by all tests; started in iniciarServidor and stopped in pararServidor.
	 */
	private static ServidorAtualizacao servidor;

	@TempDir
	Path pasta;

	@BeforeAll
	static void iniciarServidor() throws Exception {
		servidor = ServidorAtualizacao.iniciar();
	}

	@AfterAll
	static void pararServidor() {
		servidor.parar();
	}

	@BeforeEach
	void pastaDoPrograma() {
		// Downloads then land under this test's temporary folder, in its atualizacao subfolder.
		FabricaUtilitarios.getProperties().setProperty("atualizacao.pasta.base", pasta.toString());
	}

	@AfterEach
	void restaura() {
		FabricaUtilitarios.getProperties().remove("atualizacao.pasta.base");
		// Resets the server to the state the no-update test expects: the program's own version and
		// a 200 KB file.
		servidor.configurar(ExercicioUtil.getVersao(), false, false);
		servidor.configurarArquivo(200 * 1024, 0);
	}

	@Test
	void programaNaUltimaVersaoNaoTemAtualizacao() {
		servidor.configurar(ExercicioUtil.getVersao(), false, false);
		// The server reports the program's own version, so the check returns null.
		assertNull(IRPFUpdater.getInstance().verificarUltimaVersaoOnline());
	}

	@Test
	void novaVersaoEncontradaEBaixada() throws Exception {
		servidor.configurar("9.1", true, false);
		IRPFUpdateProperties propriedades = IRPFUpdater.getInstance().verificarUltimaVersaoOnline();
		assertNotNull(propriedades);
		assertEquals("9.1", propriedades.getUltimaVersao());
		// With the first flag set, version 9.1 must be read as a mandatory update.
		assertEquals(IRPFUpdateProperties.TipoAtualizacao.Obrigatoria, propriedades.getTipoAtualizacao());
		assertTrue(IRPFUpdater.getInstance().temPermissaoEscritaPastaBase());

		PainelDownloadAtualizacoes painel = new PainelDownloadAtualizacoes();
		UpdateDownloadProgress progresso = new UpdateDownloadProgress(new AcaoVerificarAtualizacoes(), 512, painel);
		List<File> baixados = IRPFUpdater.getInstance().baixar(propriedades, progresso);

		assertEquals(1, baixados.size());
		// The full 200 KB configured for the server is saved directly in the atualizacao subfolder
		// of the base folder.
		assertEquals(200 * 1024, baixados.get(0).length());
		assertEquals(new File(pasta.toFile(), "atualizacao"), baixados.get(0).getParentFile());
		// Flushes pending Swing events so the panel's label and bar show the final status before
		// they are read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("Transferência de arquivos concluída.", painel.getLabelStatus().getText());
		assertEquals(100, painel.getBarraProgresso().getValue());
	}

	@Test
	void transferenciaCanceladaNoMeio() throws Exception {
		servidor.configurar("9.2", false, false);
		// A 400 KB file, twice the default, leaves data still to transfer when the cancel thread
		// clicks after 20 KB.
		servidor.configurarArquivo(400 * 1024, 20);
		IRPFUpdateProperties propriedades = IRPFUpdater.getInstance().verificarUltimaVersaoOnline();
		PainelDownloadAtualizacoes painel = new PainelDownloadAtualizacoes();
		final UpdateDownloadProgress progresso = new UpdateDownloadProgress(new AcaoVerificarAtualizacoes(), 512, painel);
		// O botão Cancelar do painel, com o ouvinte que a verificação lhe põe
		painel.getBotaoCancelar().addActionListener(new CancelDownloadListener(null, progresso));
		// Polls the progress every 2 ms and clicks Cancel once at least 20 KB has arrived, as a
		// user would mid-transfer.
		Thread cancelar = new Thread(() -> {
			try {
				while (progresso.getTotalDownloadedFileSize() < 20 * 1024) {
					Thread.sleep(2);
				}
			} catch (InterruptedException e) {
				return;
			}
			painel.getBotaoCancelar().doClick();
		});
		cancelar.start();

		// Blocks the test thread until the download ends; join then waits up to 5 s for the helper
		// thread.
		List<File> baixados = IRPFUpdater.getInstance().baixar(propriedades, progresso);
		cancelar.join(5000);

		assertTrue(progresso.isCanceled());
		assertTrue(baixados.isEmpty());
		assertTrue(!new File(IRPFUpdater.getInstance().getPastaAtualizacao(), "irpf9.2.jar").exists(), "o arquivo parcial é apagado");
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("Transferência de arquivos cancelada.", painel.getLabelStatus().getText());
	}

	@Test
	void servidorInacessivelTerminaComAMensagemDoPrograma() throws Exception {
		int portaLivre;
		// A port bound and released at once is most likely free, so connecting to it fails and the
		// check must end with the program's own verification error.
		try (ServerSocket s = new ServerSocket(0)) {
			portaLivre = s.getLocalPort();
		}
		String endereco = FabricaUtilitarios.getProperties().getProperty("atualizacao.endereco");
		FabricaUtilitarios.getProperties().setProperty("atualizacao.endereco", "http://127.0.0.1:" + portaLivre + "/irpf2024");
		try {
			ErroNegocioException erro = assertThrows(ErroNegocioException.class,
					() -> IRPFUpdater.getInstance().verificarUltimaVersaoOnline());
			assertEquals(Mensagens.getMessage("atualizar.erro.verificacao"), erro.getMessage());
		} finally {
			// Restored in finally so later tests reach the local server again.
			FabricaUtilitarios.getProperties().setProperty("atualizacao.endereco", endereco);
		}
	}

	@Test
	void ambienteDoAtualizadorDoMenuTestes() {
		FabricaUtilitarios.getProperties().setProperty("atualizacao.endereco.homologacao", "http://127.0.0.1:1/hom/");
		try {
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_HOMOLOGACAO);
			// The homologation address comes back without its trailing slash.
			assertEquals("http://127.0.0.1:1/hom", IRPFUpdater.getInstance().getEnderecoServidor());
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO);
			assertEquals(FabricaUtilitarios.getProperties().getProperty("atualizacao.endereco"), IRPFUpdater.getInstance().getEnderecoServidor());
		} finally {
			// Always returns to production and removes the homologation property, even if an
			// assertion fails.
			IRPFUpdater.getInstance().setAmbienteUpdater(IRPFUpdater.TIPO_AMBIENTE_UPDATER_PRODUCAO);
			FabricaUtilitarios.getProperties().remove("atualizacao.endereco.homologacao");
		}
	}
}
