/*
 * Checks that a file from the Atividade Rural program, built here record by record in the ARQ_AR
 * layout, is imported into the open declaration, and that the same file is refused once its bytes
 * change. exportar writes the file into the temporary folder through registro, and importar runs
 * the import action on the Swing thread. Each test then reads the result back through the
 * IRPFFacade model and the opened ficha panels. The setup needs a display: creating and opening
 * the declaration for JanelaTeste.CPF_1 has to come before any import, since each import writes
 * into the declaration that is open.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.ArquivoImportacao;
import classes.ImportacaoAtividadeRural;
import classes.ImportacaoException;
import classes.ImportadorAtividadeRural;
import classes.RegistroCampos;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.AtividadeRural;
import serpro.ppgd.irpf.gui.DialogosTeste;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/**
 * Importação AR: um arquivo do programa Atividade Rural feito pelo próprio leiaute (ARQ_AR) é
 * importado pela ação da ficha Importações e aparece nas fichas; o arquivo alterado depois de
 * gerado é recusado com a mensagem do digest, sem mudar a declaração.
 */
class ImportacaoAtividadeRuralTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void abre() {
		// Without a display the test is skipped here, before any window or declaration exists.
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.usarPasta(pasta);
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
	}

	@AfterEach
	void fecha() {
		// Restoring is only needed when abre got past its assumption; in headless runs nothing was
		// opened.
		if (!GraphicsEnvironment.isHeadless()) {
			JanelaTeste.restaurar();
		}
	}

	/**
	 * Builds one record of layout type tipo with NR_CPF already set to CPF_1. The rest of the
	 * fields come as name, value pairs, so an odd number of strings makes campos[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static RegistroCampos registro(String tipo, String... campos) {
		RegistroCampos r = new RegistroCampos("ARQ_AR", tipo);
		r.getCampo("NR_CPF").setValor(JanelaTeste.CPF_1);
		for (int i = 0; i < campos.length; i += 2) {
			r.getCampo(campos[i]).setValor(campos[i + 1]);
		}
		return r;
	}

	/** O arquivo que o programa Atividade Rural exportaria para a declaração. */
	private File exportar() throws Exception {
		// The first test's figures assume exactly one debt record.
		return exportar(1);
	}

	/** O mesmo arquivo, com o número de dívidas vinculadas dado. */
	private File exportar(int dividas) throws Exception {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		registros.add(registro("AR", "SISTEMA", "AR", "EXERCICIO", "2024", "NM_NOME", "Maria da Silva"));
		registros.add(registro("16", "NM_NOME", "Maria da Silva"));
		registros.add(registro("50", "IN_EXTERIOR", "0", "CD_ATIV", "2", "NM_IMOVEL", "Fazenda São João", "NM_LOCAL", "Goiânia/GO",
				"NR_NIRF", "11223344", "QT_AREA", "350,5", "PC_PARTIC", "100,00", "CD_EXPLOR", "1"));
		registros.add(registro("50", "IN_EXTERIOR", "1", "CD_ATIV", "1", "NM_IMOVEL", "Estancia del Sur", "NM_LOCAL", "Salto/Uruguai"));
		registros.add(registro("51", "NR_MES", "3", "VR_RECBRUTA", "50.000,00", "VR_DESPCUSTEIO", "20.000,00"));
		registros.add(registro("51", "NR_MES", "4", "VR_RECBRUTA", "10.000,00", "VR_DESPCUSTEIO", "5.000,00"));
		registros.add(registro("52", "IN_EXTERIOR", "0", "VR_PREJEXERCANT", "1.000,00", "IN_OPC_APURRESTRIB", "N"));
		registros.add(registro("53", "IN_EXTERIOR", "0", "CD_ESPECIE", "1", "QT_ESTOQUEINICIAL", "50", "QT_NASCIMENTOS", "10", "QT_VENDAS", "5"));
		registros.add(registro("54", "CD_BEMAR", "01", "CD_PAIS", "105", "TX_BEM", "Terra nua da Fazenda São João", "VR_BEM", "300.000,00"));
		// Adds one "55" debt record per requested debt, numbered from 1, so 0 writes none and 2
		// writes "Custeio agrícola 1" and "Custeio agrícola 2".
		for (int i = 1; i <= dividas; i++) {
			registros.add(registro("55", "IN_EXTERIOR", "0", "TX_DIVIDA", "Custeio agrícola " + i, "VR_DIVIDAANT", "0,00", "VR_DIVIDAATUAL", "15.000,00"));
		}
		registros.add(registro("56", "CD_PAIS", "845", "VR_RECBRUTA", "9.000,00", "VR_DESPCUSTEIO", "4.000,00", "VR_RES1DOLAR", "1.000,00"));
		// The name joins CPF_1 with the export suffix; the last test shows that a copy under a
		// different name is not imported.
		File arquivo = pasta.resolve(JanelaTeste.CPF_1 + "-AR-2023-EXPORTA-IRPF2024.DEC").toFile();
		new ArquivoImportacao("ARQ_AR", arquivo.getPath()).gravar(registros);
		return arquivo;
	}

	private static ImportacaoAtividadeRural importar(File arquivo) {
		final ImportacaoAtividadeRural importacao = new ImportacaoAtividadeRural();
		importacao.setCaminhoArquivo(arquivo.getPath());
		// Runs as a batch import; the results are read back from the counters
		// getQuantidadeImportados and getQuantidadeNaoImportados.
		importacao.setImportacaoEmLote(true);
		// The action is run on the Swing thread because it updates the declaration and the panels
		// on screen.
		JanelaTeste.emSwing(() -> importacao.executarAcao(JanelaTeste.evento()));
		return importacao;
	}

	@Test
	void importaOArquivoFeitoERecusaOAlterado() throws Exception {
		File arquivo = exportar();
		ImportacaoAtividadeRural importacao = importar(arquivo);
		assertEquals(1, importacao.getQuantidadeImportados());
		assertEquals(0, importacao.getQuantidadeNaoImportados());

		AtividadeRural ar = IRPFFacade.getInstancia().getAtividadeRural();
		assertEquals(1, ar.getBrasil().getIdentificacaoImovel().itens().size());
		// Total receipts are the two monthly records added up: 50.000,00 + 10.000,00 = 60.000,00.
		assertEquals("60.000,00", ar.getBrasil().getReceitasDespesas().getTotalReceita().formatado());
		assertEquals("35.000,00", ar.getBrasil().getApuracaoResultado().getResultadoI().formatado());
		// The taxable result takes off the prior year's loss from record 52: 35.000,00 - 1.000,00
		// = 34.000,00.
		assertEquals("34.000,00", ar.getBrasil().getApuracaoResultado().getResultadoTributavel().formatado());
		// Final herd stock follows record 53: 50 at the start + 10 births - 5 sales = 55.
		assertEquals("55", ar.getBrasil().getMovimentacaoRebanho().getLinhas().get(0).getEstoqueFinal().formatado());
		// The result abroad in dollars matches the VR_RES1DOLAR value of record 56.
		assertEquals("1.000,00", ar.getExterior().getApuracaoResultado().getResultadoI_EmDolar().formatado());
		PainelDemonstrativoAb imoveis = AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_IMOVEL, "Exterior");
		// The Brazil property is not listed in the Exterior tab, so row 0 holds the foreign
		// property.
		assertEquals("Estancia del Sur", FichaTeste.celula(imoveis.getTabela(), 0, 2));
		PainelAbaReceitasDespesasBrasil receitas = (PainelAbaReceitasDespesasBrasil) AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_RECEITAS_DESPESAS, "Brasil");
		// Row 2 is the third month, where the NR_MES 3 record put its 50.000,00.
		assertEquals("50.000,00", FichaTeste.celula(receitas.getTabela(), 2, 1));

		// Uma letra trocada depois de gerado: o digest não confere e nada muda na declaração
		String texto = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1).replace("50000", "90000");
		// The edited text is written back as ISO-8859-1, the same charset it was read with, so
		// only the swapped digits differ.
		Files.write(arquivo.toPath(), texto.getBytes(StandardCharsets.ISO_8859_1));
		ImportacaoAtividadeRural recusada = importar(arquivo);
		assertEquals(0, recusada.getQuantidadeImportados());
		assertEquals(1, recusada.getQuantidadeNaoImportados());
		// The receipts total is still 60.000,00, so the refused file left the declaration
		// unchanged.
		assertEquals("60.000,00", ar.getBrasil().getReceitasDespesas().getTotalReceita().formatado());
		// Calling the importer directly shows the reason for the refusal, which the batch action
		// only reports as a count.
		ImportacaoException erro = assertThrows(ImportacaoException.class,
				() -> ImportadorAtividadeRural.importar(arquivo, IRPFFacade.getInstancia().getDeclaracao()));
		assertTrue(erro.getMessage().contains("alterado depois de gerado"), erro.getMessage());

		// Arquivo de outro programa (nome fora do padrão) também é recusado
		File outro = pasta.resolve("receitas.txt").toFile();
		// The copy has the same bytes under a name outside the export pattern.
		Files.write(outro.toPath(), Files.readAllBytes(arquivo.toPath()));
		assertEquals(0, importar(outro).getQuantidadeImportados());

		// After saving, closing and reopening, the stored total is still the one from the first
		// import.
		AtividadeRuralTest.gravarFecharReabrir();
		assertEquals("60.000,00", IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getReceitasDespesas().getTotalReceita().formatado());
	}

	@Test
	void dividasVinculadasSeguemAImportacaoQueAsReduz() throws Exception {
		// Opens the declaration with two imported debts.
		importar(exportar(2));
		assertEquals(2, AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Brasil").getTabela().getRowCount());
		// Switches to another ficha so the debts panel is built again on the next open.
		AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_IMOVEL, null);
		// A second import with a single debt has to leave one row, not three, so the debt list
		// follows the latest import.
		importar(exportar(1));
		PainelDemonstrativoAb dividas = AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Brasil");
		assertEquals(1, dividas.getTabela().getRowCount());
		assertEquals("Custeio agrícola 1", FichaTeste.celula(dividas.getTabela(), 0, 1));
	}

	@Test
	void importacaoDoMenuRefazAFichaNaTela() throws Exception {
		importar(exportar(2));
		PainelDemonstrativoAb dividas = AtividadeRuralTest.abrirFicha(HelpTopics.FICHA_AR_DIVIDAS, "Brasil");
		// Uses the menu importer, which asks questions, instead of the batch action.
		ImportadorAtividadeRural menu = new ImportadorAtividadeRural();
		menu.setCaminhoArquivo(exportar(1).getPath());
		// Answers "Sim" to the first dialog and "OK" to the second; the test expects exactly these
		// two messages.
		DialogosTeste dialogos = DialogosTeste.responder("Sim", "OK");
		JanelaTeste.emSwing(() -> menu.executarAcao(JanelaTeste.evento()));
		assertEquals(2, dialogos.mensagens().size());
		// The debts panel opened before the import now shows one row without being opened again.
		assertEquals(1, dividas.getTabela().getRowCount());
	}
}
