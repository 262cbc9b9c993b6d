/*
 * Tests the import of a previous-year declaration file and of a pre-filled package into a new
 * declaration of the current exercise. Each case builds a fully filled declaration with
 * DeclaracoesTeste, writes it to a .DEC file and deletes the stored copy, so the import starts
 * with no declaration for the CPF. The import follows a fixed order: read the identifier, create
 * the declaration from it, then import the data into it. Every test redirects user.home and the
 * facade's data folder to a JUnit temporary folder and clears the declaration cache before and
 * after.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.DialogosTeste;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * A importação da declaração do exercício anterior e a da pré-preenchida, como as fazem
 * AcaoImportarDeclaracaoAnterior e ImportPrepreenchidaTask: os dados entram numa declaração nova
 * deste exercício; um arquivo do exercício errado ou corrompido é recusado.
 */
class DeclarationImporterTest {

	/**
	 * A fresh folder for each test; it serves as user.home, holds the "dados" storage folder and
	 * receives every generated file.
	 */
	@TempDir
	Path pasta;
	/**
	 * Kept so restaura can put the real user.home back, since the system property is shared by the
	 * whole JVM.
	 */
	private String homeOriginal;

	@BeforeEach
	void usaPastaTemporaria() {
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		// Points the facade's storage at a "dados" subfolder, so declarations created and deleted
		// here stay inside the temporary folder.
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		// Without this, a declaration cached by an earlier test under the same CPF could be
		// returned instead of the one read from this test's folder.
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@AfterEach
	void restaura() {
		System.setProperty("user.home", homeOriginal);
		// The property is removed, not restored, so later tests do not keep writing into a
		// temporary folder that JUnit deletes.
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** O arquivo .DEC da declaração preenchida do exercício dado; a declaração gravada é apagada. */
	private File arquivoDeclaracao(String exercicio) {
		// Returns the copy reloaded from storage, so the file is written from what was actually
		// saved.
		DeclaracaoIRPF dec = DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, exercicio);
		// The name is CPF, "-IRPF-A-" and the exercise, for example the fixed CPF followed by
		// "-IRPF-A-2023.DEC".
		File arquivo = pasta.resolve(DeclaracoesTeste.CPF + "-IRPF-A-" + exercicio + ".DEC").toFile();
		new DeclaracaoArquivo("ARQ_IRPF", arquivo).gravarCompleta(dec.getIdentificadorDeclaracao());
		// Only the file remains, so existeDeclaracao is false and the import cannot merge into
		// data left over from the fill.
		IRPFFacade.excluirDeclaracao(DeclaracoesTeste.CPF);
		return arquivo;
	}

	@Test
	void declaracaoDoAnoAnteriorPassaAUmaDeclaracaoNova() throws Exception {
		File arquivo = arquivoDeclaracao("2023");

		DeclarationImporter importador = new DeclarationImporter();
		// The second argument is false for a plain declaration file and true in the pre-filled
		// test below.
		IdentificadorDeclaracao id = importador.lerIdentificador(arquivo, false);
		assertFalse(importador.existeDeclaracao(arquivo, false));
		// The declaration is created from the read identifier before importarDeclaracao fills it,
		// the same order the import actions use.
		IRPFFacade.criarDeclaracao(id);
		id = importador.importarDeclaracao(arquivo, DemonstrativeKind.AJUSTE, false);

		DeclaracaoIRPF nova = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF);
		// A 2023 file becomes a 2024 declaration.
		assertEquals("2024", nova.getIdentificadorDeclaracao().getExercicio().naoFormatado());
		// Both dependents come across, since preenchida adds two items to every collection.
		assertEquals(2, nova.getDependentes().itens().size());
		assertFalse(nova.getDependentes().itens().get(0).getNome().isVazio());
		assertEquals(2, nova.getColecaoRendPJTitular().itens().size());
		// O valor do bem em 31/12 do ano anterior é o valor atual da declaração importada.
		Bem bem = nova.getBens().itens().get(0);
		// preenchida set the first asset's current value to 250000,00; after the import it is the
		// previous-year value and the current value is empty.
		assertEquals("250000,00", bem.getValorExercicioAnterior().naoFormatado());
		assertTrue(bem.getValorExercicioAtual().isVazio());
		// Só as fontes pagadoras vêm; os valores recebidos são do novo ano-calendário.
		assertTrue(nova.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().isVazio());
		// Personal data such as the date of birth comes across, unlike the amounts received.
		assertFalse(nova.getContribuinte().getDataNascimento().isVazio());
	}

	@Test
	void arquivoDoExercicioErradoOuCorrompidoERecusado() throws Exception {
		// A file of the current exercise is refused while its identifier is read, and the message
		// names the expected year 2023.
		File desteAno = arquivoDeclaracao("2024");
		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> new DeclarationImporter().lerIdentificador(desteAno, false));
		assertTrue(erro.getMessage().contains("2023"), erro.getMessage());

		File anterior = arquivoDeclaracao("2023");
		List<String> linhas = Files.readAllLines(anterior.toPath(), ArquivoRegistros.CHARSET);
		// Replaces the character at index 20 of the fourth line with "X", keeping the line's
		// length, so only that line's content changes.
		linhas.set(3, linhas.get(3).substring(0, 20) + "X" + linhas.get(3).substring(21));
		Files.write(anterior.toPath(), linhas, ArquivoRegistros.CHARSET);
		DeclarationImporter importador = new DeclarationImporter();
		// Reading the identifier still succeeds on the altered file; the damage is detected only
		// by importarDeclaracao, with a message containing "corrompido".
		IRPFFacade.criarDeclaracao(importador.lerIdentificador(anterior, false));
		erro = assertThrows(ImportacaoException.class, () -> importador.importarDeclaracao(anterior, DemonstrativeKind.AJUSTE, false));
		assertTrue(erro.getMessage().contains("corrompido"), erro.getMessage());
	}

	@Test
	void acaoMostraAMensagemEDeixaADeclaracaoQueJaExiste() throws Exception {
		// Skipped without a display, because the action shows dialogs.
		assumeFalse(GraphicsEnvironment.isHeadless());
		File desteAno = arquivoDeclaracao("2024");
		File anterior = arquivoDeclaracao("2023");
		List<String> linhas = Files.readAllLines(anterior.toPath(), ArquivoRegistros.CHARSET);
		// Uma cópia cortada: os digests das linhas que ficaram conferem, mas falta o trailer.
		File cortado = pasta.resolve("cortado.DEC").toFile();
		// Only the first three lines are kept, so the trailer is missing and the import reports
		// "incompleto".
		Files.write(cortado.toPath(), linhas.subList(0, 3), ArquivoRegistros.CHARSET);
		linhas.set(3, linhas.get(3).substring(0, 20) + "X" + linhas.get(3).substring(21));
		Files.write(anterior.toPath(), linhas, ArquivoRegistros.CHARSET);
		IdentificadorDeclaracao existente = new IdentificadorDeclaracao();
		existente.getCpf().setConteudo(DeclaracoesTeste.CPF);
		existente.getNome().setConteudo("Maria Souza");
		// A declaration of the same CPF under another name; the last assertion uses it to show
		// that none of the three refused files replaced it.
		IRPFFacade.criarDeclaracao(existente);

		// One "OK" answer for each error dialog; the texts shown are collected for the assertions.
		DialogosTeste dialogos = DialogosTeste.responder("OK", "OK", "OK");
		JanelaTeste.emSwing(() -> {
			new AcaoImportarDeclaracaoAnterior().importar(desteAno);
			new AcaoImportarDeclaracaoAnterior().importar(anterior);
			new AcaoImportarDeclaracaoAnterior().importar(cortado);
		});
		List<String> mensagens = dialogos.mensagens();
		// Exactly one message per file, in the order the files were imported.
		assertEquals(3, mensagens.size(), mensagens.toString());
		assertTrue(mensagens.get(0).contains("exercício 2023"), mensagens.get(0));
		assertTrue(mensagens.get(1).contains("corrompido"), mensagens.get(1));
		assertTrue(mensagens.get(2).contains("incompleto"), mensagens.get(2));
		IRPFFacade.limpaCacheDeclaracoes();
		// Read again after clearing the cache, so the name comes from storage and not from memory.
		assertEquals("Maria Souza", IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0).getNome().naoFormatado());
	}

	@Test
	void prePreenchidaTrazADeclaracaoEOsInformes() throws Exception {
		// A file of the current exercise is used here, although the previous-year import refuses
		// one.
		File declaracao = arquivoDeclaracao("2024");
		File zip = pasta.resolve(DeclaracoesTeste.CPF + "-IRPF-PP-2024-2023-ORIGI.DEC").toFile();
		// The zip holds two entries: the declaration and an informe XML with one more paying
		// source.
		try (ZipOutputStream saida = new ZipOutputStream(new FileOutputStream(zip))) {
			saida.putNextEntry(new ZipEntry(DeclaracoesTeste.CPF + ".DEC"));
			saida.write(Files.readAllBytes(declaracao.toPath()));
			saida.putNextEntry(new ZipEntry(DeclaracoesTeste.CPF + "-INFORMES.XML"));
			saida.write(("<informeRendimentos anoCalendario=\"2023\" cpf=\"" + DeclaracoesTeste.CPF + "\" nome=\"Maria da Silva\">"
					+ "<fontePagadora ni=\"11222333000181\" nome=\"Empresa Nova Ltda\" rendimentos=\"12000,00\" previdenciaOficial=\"1320,00\""
					+ " impostoRetido=\"450,00\" decimoTerceiro=\"1000,00\" irrfDecimoTerceiro=\"0\"/></informeRendimentos>")
					.getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(new PrepreenchidaFileFilter(null).accept(zip));

		// Os passos da ImportPrepreenchidaTask para um arquivo.
		ImportadorPrepreenchida controlador = new ImportadorPrepreenchida();
		// The test takes the declaration as the first extracted file and the informe as the next.
		List<File> arquivos = ImportadorPrepreenchida.extrairArquivos(controlador, zip);
		File arquivoDeclaracao = arquivos.remove(0);
		DeclarationImporter importador = new DeclarationImporter();
		IdentificadorDeclaracao id = importador.lerIdentificador(arquivoDeclaracao, true);
		id.getTipoDeclaracaoAES().setConteudo(DemonstrativeKind.AJUSTE.getLabel());
		id.getPrepreenchida().setConteudo(Logico.SIM);
		// Both the existence check and the import receive the zip itself, not the extracted
		// declaration file.
		assertFalse(importador.existeDeclaracao(zip, true));
		id.getInNovaDeclaracao().setConteudo(Logico.NAO);
		IRPFFacade.criarDeclaracao(id);
		id = importador.importarDeclaracao(zip, DemonstrativeKind.AJUSTE, true);
		// The informe is applied to the declaration that was just imported.
		DeclaracaoIRPF dec = ImportadorPrepreenchida.importarInformes(controlador, id, arquivos.get(0));

		assertEquals(Logico.SIM, dec.getIdentificadorDeclaracao().getPrepreenchida().naoFormatado());
		// Unlike the previous-year import, the asset keeps 250000,00 as its current value.
		assertEquals("250000,00", dec.getBens().itens().get(0).getValorExercicioAtual().naoFormatado());
		// Two paying sources from preenchida plus the one in the informe make 3; the informe's
		// source is the last, with 12000,00.
		assertEquals(3, dec.getColecaoRendPJTitular().itens().size());
		assertEquals("12000,00", dec.getColecaoRendPJTitular().itens().get(2).getRendRecebidoPJ().naoFormatado());
	}

	@Test
	void prePreenchidaQueNaoEZipERecusada() throws Exception {
		File falsa = pasta.resolve(DeclaracoesTeste.CPF + "-IRPF-PP-2024.DEC").toFile();
		Files.write(falsa.toPath(), "nao e um zip".getBytes(StandardCharsets.ISO_8859_1));
		// A text file with a pre-filled name is refused while it is being extracted.
		assertThrows(ImportacaoException.class, () -> ImportadorPrepreenchida.extrairArquivos(new ImportadorPrepreenchida(), falsa));
	}
}
