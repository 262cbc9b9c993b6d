/*
 * Runs the capital-gains screens end to end. Each test writes an ARQ_GCAP export into a per-test
 * temporary folder with exportar and imports it through ImportacaoGanhosCapital on the Swing
 * thread. It then opens fichas with AcaoAbrirFicha and detail panels through the list's
 * editarItem, and compares what the panels show with the model reached through IRPFFacade. Tests
 * share state only through JanelaTeste: abre points it at the folder and opens a declaration for
 * CPF_1, fecha restores it, and Reabertura closes and reopens that declaration to check what was
 * saved. Tests are aborted, not failed, when the environment is headless.
 */
package serpro.ppgd.irpf.gui.ganhosdecapital;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.AcaoAbrirFicha;
import classes.ArquivoImportacao;
import classes.ImportacaoException;
import classes.ImportacaoGanhosCapital;
import classes.ImportadorArquivoGanhosCapital;
import classes.Mensagens;
import classes.RegistroCampos;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.irpf.ganhosdecapital.bensimoveis.ItemDadosBemImovel;
import serpro.ppgd.irpf.ganhosdecapital.psocietarias.ItemDadosPSocietarias;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.DialogosTeste;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.PainelGCapBensImoveisDetalhes;
import serpro.ppgd.irpf.gui.ganhosdecapital.bensmoveis.PainelGCapBensMoveisDetalhes;
import serpro.ppgd.irpf.gui.ganhosdecapital.psocietarias.PainelGCapPSocietariasDetalhes;

/**
 * Fichas de Ganhos de Capital, a partir do início do programa: um demonstrativo do programa GCAP
 * com duas operações de cada espécie (bens imóveis, móveis e participações societárias), feito
 * pelo leiaute ARQ_GCAP, é importado; as listas, os detalhes (apuração, reforma, meses de
 * recebimento, quotas) e a consolidação o mostram, os totais chegam à declaração, os validadores
 * apontam o CPF de fora da declaração e a data posterior ao ano, e tudo volta depois de gravar,
 * fechar e reabrir. O arquivo alterado é recusado.
 */
class GanhosCapitalTest {

	/**
	 * CPF used for a demonstrativo whose owner the participações test expects the CPF validator to
	 * reject with cpf_nao_existe.
	 */
	private static final String CPF_ESTRANHO = "11144477735";

	/**
	 * JUnit injects a fresh directory for each test; exportar writes its files here and abre hands
	 * it to JanelaTeste.
	 */
	@TempDir
	Path pasta;

	@BeforeEach
	void abre() {
		// An assumption failure aborts the test, because every test opens real windows.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// The folder is set before the declaration for CPF_1 is created and opened, and every
		// helper below works on that open declaration.
		JanelaTeste.usarPasta(pasta);
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
	}

	@AfterEach
	void fecha() {
		// Mirrors the assumption in abre: when headless, abre stopped before opening anything, so
		// nothing needs restoring.
		if (!GraphicsEnvironment.isHeadless()) {
			JanelaTeste.restaurar();
		}
	}

	/**
	 * Builds one ARQ_GCAP record of the given type with NR_CPF set, then reads campos as
	 * name/value pairs. For ("NR_ITEM", "1", "TX_DESCRICAO", "x"), step i=0 sets NR_ITEM and step
	 * i=2 sets TX_DESCRICAO. An odd count makes campos[i + 1] throw ArrayIndexOutOfBoundsException
	 * on the last name.
	 */
	private static RegistroCampos registro(String cpf, String tipo, String... campos) {
		RegistroCampos r = new RegistroCampos("ARQ_GCAP", tipo);
		r.getCampo("NR_CPF").setValor(cpf);
		for (int i = 0; i < campos.length; i += 2) {
			r.getCampo(campos[i]).setValor(campos[i + 1]);
		}
		return r;
	}

	/** O demonstrativo que o programa GCAP exportaria: duas operações de cada espécie. */
	private File exportar(String cpf, String dataAlienacaoPS) throws Exception {
		// Records go in file order: header GP, record 16, record 10 with the declarant totals,
		// then each operation followed by the detail records that share its NR_ITEM, with TP_BEM
		// where one is needed.
		List<RegistroCampos> r = new ArrayList<RegistroCampos>();
		// The same 2023 range is stamped on every operation record by comPeriodo, matching the
		// DT_INICIO and DT_FIM of record 10.
		String[] periodo = { "DT_INICIO", "01012023", "DT_FIM", "31122023" };
		r.add(registro(cpf, "GP", "SISTEMA", "GCAP", "EXERCICIO", "2024", "NM_NOME", "Maria da Silva"));
		r.add(registro(cpf, "16", "NM_NOME", "Maria da Silva"));
		r.add(registro(cpf, "10", "DT_INICIO", "01012023", "DT_FIM", "31122023", "VR_EXCLUSIVO", "95.000,00", "VR_PEQUENOVALOR",
				"10.000,00", "VR_IMPOSTODEVIDO", "14.250,00", "VR_IMPOSTOPAGO", "12.000,00"));
		// Imóvel à vista, com reforma
		r.add(comPeriodo(registro(cpf, "11", "NR_ITEM", "1", "TX_DESCRICAO", "Apartamento na Rua A", "CD_NATUREZA", "1", "IN_PRAZO", "N",
				"IN_REFORMA", "S", "IN_MP252", "N", "IN_LIMITEISENCAO", "S", "IN_OUTROIMOVEL", "S", "IN_OUTRAALIEN", "N",
				"DT_AQUISICAO", "10052010", "DT_ALIENACAO", "15062023", "VR_ALIENACAO", "500.000,00", "VR_CUSTOAQUIS", "300.000,00",
				"VR_RESULTADO1", "200.000,00", "VR_RESULTADO5", "80.000,00", "VR_IMPDEVIDO", "12.000,00", "VR_IMPPAGO", "12.000,00",
				"VR_CONS_IMPTOTAL", "12.000,00"), periodo));
		// The two cost parcels of item 1 add up to the acquisition cost: 250.000,00 + 50.000,00 =
		// 300.000,00, with coefficients 83,333333 + 16,666667 = 100. The first test expects both
		// in getColCustoAquisicao.
		r.add(registro(cpf, "17", "TP_BEM", "1", "NR_ITEM", "1", "NR_ANO", "2010", "NR_MES", "05", "VR_PARCELA", "250.000,00",
				"PC_COEFICIENTE", "83,333333"));
		r.add(registro(cpf, "17", "TP_BEM", "1", "NR_ITEM", "1", "NR_ANO", "2015", "NR_MES", "03", "VR_PARCELA", "50.000,00",
				"PC_COEFICIENTE", "16,666667"));
		r.add(registro(cpf, "14", "TP_BEM", "1", "NR_ITEM", "1", "NI_ADQUIR", "11222333000181", "NM_ADQUIR", "Construtora Alfa"));
		// Imóvel a prazo, recebido em dois meses
		r.add(comPeriodo(registro(cpf, "11", "NR_ITEM", "2", "TX_DESCRICAO", "Terreno no bairro B", "CD_NATUREZA", "1", "IN_PRAZO", "S",
				"IN_REFORMA", "N", "IN_MP252", "N", "IN_LIMITEISENCAO", "S", "IN_OUTROIMOVEL", "S", "IN_OUTRAALIEN", "N",
				"DT_AQUISICAO", "01022015", "DT_ALIENACAO", "01092023", "VR_ALIENACAO", "100.000,00", "VR_CUSTOAQUIS", "60.000,00",
				"VR_RESULTADO1", "40.000,00", "VR_IMPDEVIDO", "1.500,00"), periodo));
		// The monthly receipts of item 2 add up to its sale: 60.000,00 + 40.000,00 = 100.000,00.
		// The gains 24.000,00 + 16.000,00 make VR_RESULTADO1 of 40.000,00, and the taxes 900,00 +
		// 600,00 make 1.500,00.
		r.add(registro(cpf, "15", "TP_BEM", "1", "NR_ITEM", "2", "NR_MES", "9", "VR_RECEBIDO", "60.000,00", "VR_GANHO", "24.000,00",
				"VR_IMPDEVIDO", "900,00", "VR_IMPPAGO", "900,00"));
		r.add(registro(cpf, "15", "TP_BEM", "1", "NR_ITEM", "2", "NR_MES", "10", "VR_RECEBIDO", "40.000,00", "VR_GANHO", "16.000,00",
				"VR_IMPDEVIDO", "600,00", "VR_IMPPAGO", "600,00"));
		// Record 19 carries the totals of the two months above; the first test reads its 1.500,00
		// tax back from the months table.
		r.add(registro(cpf, "19", "TP_BEM", "1", "NR_ITEM", "2", "PC_DIFERIMENTO", "40,000000", "PC_ALIQUOTA", "3,750000",
				"VR_TOTRECEBIDO", "100.000,00", "VR_TOTGANHO", "40.000,00", "VR_TOTIMPDEVIDO", "1.500,00", "VR_TOTIMPPAGO", "1.500,00"));
		// Bens móveis
		for (int i = 1; i <= 2; i++) {
			// Two vehicle operations that differ only in NR_ITEM and description, so the móveis
			// list gets two rows and row 1 shows "Veículo 2".
			r.add(comPeriodo(registro(cpf, "12", "NR_ITEM", String.valueOf(i), "TX_DESCRICAO", "Veículo " + i, "CD_NATUREZA", "1", "IN_PRAZO", "N",
					"DT_AQUISICAO", "10012020", "DT_ALIENACAO", "20072023", "VR_ALIENACAO", "70.000,00", "VR_CUSTOAQUIS", "50.000,00",
					"VR_RESULTADO1", "20.000,00", "VR_RESULTADO2", "20.000,00", "VR_IMPDEVIDO", "3.000,00"), periodo));
		}
		// Participações societárias; a segunda com a data de alienação dada
		for (int i = 1; i <= 2; i++) {
			// dataAlienacaoPS reaches only the second participação; the first keeps 05052023.
			// Passing "15012024" puts the second one after the period end 31122023.
			r.add(comPeriodo(registro(cpf, "13", "NR_ITEM", String.valueOf(i), "TX_DESCRICAO", "Quotas da Empresa " + i, "NR_CNPJ",
					"11222333000181", "CD_ESPECIE", "Q", "IN_PRAZO", "N", "DT_ALIENACAO", i == 1 ? "05052023" : dataAlienacaoPS,
					"VR_ALIENACAO", "40.000,00", "VR_CUSTOAQUIS", "25.000,00", "VR_RESULTADO1", "15.000,00", "VR_GANHO", "15.000,00",
					"VR_IMPDEVIDO", "2.250,00"), periodo));
			// One quota record of TP_BEM 3 per participação, matching the single quota the third
			// test expects.
			r.add(registro(cpf, "18", "TP_BEM", "3", "NR_ITEM", String.valueOf(i), "CD_ESPECIE", "1", "QT_ALIENADA", "1000",
					"VR_CUSTO", "25.000,00", "VR_PONDERADO", "25,000000"));
		}
		// The CPF is part of the file name, so the two exports made for different CPFs within one
		// test land in separate files.
		File arquivo = pasta.resolve(cpf + "-0101-3112-GCAP-2023-EXPORTA-IRPF2024.DEC").toFile();
		// Written with the ARQ_GCAP layout. The replacement test later rewrites this file's bytes
		// and expects the importer to notice.
		new ArquivoImportacao("ARQ_GCAP", arquivo.getPath()).gravar(r);
		return arquivo;
	}

	/**
	 * Same pair walk as registro, applied to an existing record. It returns that record so the
	 * call can nest inside r.add.
	 */
	private static RegistroCampos comPeriodo(RegistroCampos r, String[] periodo) {
		for (int i = 0; i < periodo.length; i += 2) {
			r.getCampo(periodo[i]).setValor(periodo[i + 1]);
		}
		return r;
	}

	/**
	 * Unlike the instance built in variosArquivosMostramOAndamentoQueSeFechaNoFim, this one sets
	 * both flags, and the tests that use it answer no dialogs.
	 */
	private static ImportacaoGanhosCapital importar(File... arquivos) {
		final ImportacaoGanhosCapital importacao = new ImportacaoGanhosCapital();
		importacao.setMultiplosArquivos(true);
		importacao.setArquivos(arquivos);
		importacao.setImportacaoEmLote(true);
		// Runs the action on the Swing thread; the returned counters are read once emSwing has
		// come back.
		JanelaTeste.emSwing(() -> importacao.executarAcao(JanelaTeste.evento()));
		return importacao;
	}

	private static PainelDemonstrativoAb abrirFicha(final String ficha) {
		JanelaTeste.emSwing(() -> new AcaoAbrirFicha(ficha).actionPerformed(JanelaTeste.evento()));
		// The ficha constant is compared with the class name of the current panel, so this fails
		// at once if another panel opened.
		assertEquals(ficha, AppWindowController.getPainelAtual().getClass().getName());
		return (PainelDemonstrativoAb) AppWindowController.getPainelAtual();
	}

	/** Seleciona a linha da lista e clica Abrir; devolve o detalhe. */
	private static PainelDemonstrativoAb abrir(final PainelDemonstrativoAb lista, final int linha) {
		// Selection and editarItem run in one Swing task, so editarItem sees the chosen row.
		JanelaTeste.emSwing(() -> {
			lista.getTabela().setRowSelectionInterval(linha, linha);
			lista.editarItem();
		});
		// The panel that is current afterwards is returned; callers check its type with
		// instanceof.
		return (PainelDemonstrativoAb) AppWindowController.getPainelAtual();
	}

	private static String mostrado(Container painel, serpro.ppgd.negocio.Informacao<?> campo) {
		// Reads the text shown by the editor bound to campo. This throws ClassCastException if
		// that editor's component is not a text component.
		return ((javax.swing.text.JTextComponent) FichaTeste.editorDe(painel, campo).getComponenteEditor()).getText();
	}

	/**
	 * Depth-first search in component order that returns the first match, or null if there is
	 * none. A matching container is returned without searching inside it.
	 */
	private static <T extends Component> T achar(Container c, Class<T> tipo) {
		for (Component filho : c.getComponents()) {
			if (tipo.isInstance(filho)) {
				return tipo.cast(filho);
			}
			if (filho instanceof Container) {
				T achado = achar((Container) filho, tipo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	/** A mensagem do validador mais severo do campo, depois de validá-lo. */
	private static String aviso(serpro.ppgd.negocio.Informacao<?> campo) {
		// validar runs first so the most severe return reflects the field's current value.
		campo.validar();
		return campo.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
	}

	@Test
	void bensImoveisComReformaEAPrazo() throws Exception {
		// One file counts as one import. The test expects the terreno, item 2 in the file, in row
		// 1 of the list.
		assertEquals(1, importar(exportar(JanelaTeste.CPF_1, "05052023")).getQuantidadeImportados());
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_GC_IMOVEIS);
		assertEquals(2, lista.getTabela().getModel().getRowCount());
		assertEquals("Terreno no bairro B", FichaTeste.celula(lista.getTabela(), 1, 1));

		PainelDemonstrativoAb detalhe = abrir(lista, 0);
		assertTrue(detalhe instanceof PainelGCapBensImoveisDetalhes);
		// Model item 0 is the apartment, item 1 of the file, which is the row opened above.
		ItemDadosBemImovel apartamento = IRPFFacade.getInstancia().getGanhosDeCapital().getBensImoveis().itens().get(0);
		assertEquals("200.000,00", mostrado(detalhe, apartamento.getResultado1()));
		assertEquals("80.000,00", mostrado(detalhe, apartamento.getResultado5()));
		assertEquals("12.000,00", mostrado(detalhe, apartamento.getImpostoDevido()));
		assertEquals(2, apartamento.getColCustoAquisicao().itens().size(), "as parcelas do custo e da reforma");
		assertEquals("12.000,00", mostrado(detalhe, apartamento.getConsolidacao().getImpPagarTotal()));

		// The list is opened again because the detail panel replaced it as the current panel.
		PainelDemonstrativoAb terreno = abrir(abrirFicha(HelpTopics.FICHA_GC_IMOVEIS), 1);
		JTable meses = achar(terreno, serpro.ppgd.irpf.gui.ganhosdecapital.bensimoveis.TabelaCPGCBensImoveis.class);
		assertNotNull(meses, "a alienação a prazo mostra os meses de recebimento");
		// The expected values place September, NR_MES 9, in row 8. Row 12, column 5, holds the
		// 1.500,00 total from record 19.
		assertEquals("60.000,00", FichaTeste.celula(meses, 8, 1));
		assertEquals("Setembro", FichaTeste.celula(meses, 8, 0));
		assertEquals("1.500,00", FichaTeste.celula(meses, 12, 5));

		// The same counts are read again after reopening to show they were saved.
		Reabertura.reabrir();
		assertEquals(2, abrirFicha(HelpTopics.FICHA_GC_IMOVEIS).getTabela().getModel().getRowCount());
		assertEquals(2, IRPFFacade.getInstancia().getGanhosDeCapital().getBensImoveis().itens().get(0).getColCustoAquisicao().itens().size());
	}

	@Test
	void bensMoveisEOsTotaisDaDeclaracao() throws Exception {
		importar(exportar(JanelaTeste.CPF_1, "05052023"));
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_GC_MOVEIS);
		assertEquals(2, lista.getTabela().getModel().getRowCount());
		PainelDemonstrativoAb detalhe = abrir(lista, 1);
		assertTrue(detalhe instanceof PainelGCapBensMoveisDetalhes);
		// Index 1 is "Veículo 2", the operation opened from list row 1.
		assertEquals("3.000,00", mostrado(detalhe, IRPFFacade.getInstancia().getGanhosDeCapital().getBensMoveis().itens().get(1).getImpostoDevido()));
		// Os totais do declarante chegam às fichas de rendimentos e ao imposto
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// Both totals equal fields of record 10, VR_EXCLUSIVO and VR_IMPOSTODEVIDO, and are read
		// through the declaration instead of the ficha.
		assertEquals("95.000,00", dec.getRendTributacaoExclusiva().getGanhosCapital().formatado());
		assertEquals("14.250,00", dec.getGanhosDeCapital().getTotalImpostoDevidoSobreGanhosCapital().formatado());

		Reabertura.reabrir();
		assertEquals("Veículo 2", FichaTeste.celula(abrirFicha(HelpTopics.FICHA_GC_MOVEIS).getTabela(), 1, 1));
		assertEquals("95.000,00", IRPFFacade.getInstancia().getDeclaracao().getRendTributacaoExclusiva().getGanhosCapital().formatado());
	}

	@Test
	void participacoesSocietariasEValidadores() throws Exception {
		// A segunda participação tem data de alienação posterior ao ano-calendário
		importar(exportar(JanelaTeste.CPF_1, "15012024"));
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_GC_PARTICIPACOES);
		assertEquals(2, lista.getTabela().getModel().getRowCount());
		PainelDemonstrativoAb detalhe = abrir(lista, 0);
		assertTrue(detalhe instanceof PainelGCapPSocietariasDetalhes);
		// Index 1 is the second participação, the one given 15012024.
		ItemDadosPSocietarias quotas = IRPFFacade.getInstancia().getGanhosDeCapital().getParticipacoesSocietarias().itens().get(1);
		assertEquals(1, quotas.getColGCapQuota().itens().size());
		// The expected message is built with "posterior" and the period end that the date exceeds.
		assertEquals(Mensagens.getMessageWithArgs("gcap_dt_alienacao_posterior_anterior", new String[] { "posterior", "31/12/2023" }),
				aviso(quotas.getDataAlienacao()));

		// Um demonstrativo de um CPF que não é o titular nem dependente: o validador do CPF avisa
		assertEquals(1, importar(exportar(CPF_ESTRANHO, "05052023")).getQuantidadeImportados());
		GanhosDeCapital ganhos = IRPFFacade.getInstancia().getGanhosDeCapital();
		assertEquals(4, ganhos.getParticipacoesSocietarias().itens().size());
		ItemDadosPSocietarias estranho = ganhos.getParticipacoesSocietarias().itens().get(3);
		assertEquals(CPF_ESTRANHO, estranho.getCpf().naoFormatado());
		assertEquals(Mensagens.getMessage("cpf_nao_existe"), aviso(estranho.getCpf()));

		Reabertura.reabrir();
		// All four operations must still be listed after reopening.
		assertEquals(4, abrirFicha(HelpTopics.FICHA_GC_PARTICIPACOES).getTabela().getModel().getRowCount());
	}

	@Test
	void importacaoSubstituiOPeriodoERecusaOArquivoAlterado() throws Exception {
		File arquivo = exportar(JanelaTeste.CPF_1, "05052023");
		importar(arquivo);
		// O mesmo CPF e período de novo: substitui, não duplica
		ImportacaoGanhosCapital denovo = importar(arquivo);
		assertEquals(1, denovo.getQuantidadeImportados());
		assertEquals(2, IRPFFacade.getInstancia().getGanhosDeCapital().getBensImoveis().itens().size());
		assertEquals(1, IRPFFacade.getInstancia().getGanhosDeCapital().getDeclarantes().itens().size());

		// One letter of the description changes. ISO-8859-1 maps each byte to one char and back,
		// so every other byte is written unchanged.
		String texto = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1).replace("Apartamento", "Apartamentx");
		Files.write(arquivo.toPath(), texto.getBytes(StandardCharsets.ISO_8859_1));
		ImportacaoGanhosCapital recusada = importar(arquivo);
		assertEquals(0, recusada.getQuantidadeImportados());
		assertEquals(1, recusada.getQuantidadeNaoImportados());
		// A direct read surfaces the exception behind the import that was counted as not imported.
		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> new ImportadorArquivoGanhosCapital().lerArquivo(arquivo));
		assertTrue(erro.getMessage().contains("alterado depois de gerado"), erro.getMessage());
		// The refused import leaves the data from the earlier import untouched.
		assertEquals("Apartamento na Rua A", IRPFFacade.getInstancia().getGanhosDeCapital().getBensImoveis().itens().get(0).getDescricao().naoFormatado());
	}

	@Test
	void variosArquivosMostramOAndamentoQueSeFechaNoFim() throws Exception {
		File daTitular = exportar(JanelaTeste.CPF_1, "05052023");
		// Imported first so that the same file in the run below meets an existing CPF and period,
		// which asks for confirmation.
		importar(daTitular);
		// Built without the batch flags used in importar, so the confirmation and the Aguarde
		// dialog appear.
		final ImportacaoGanhosCapital importacao = new ImportacaoGanhosCapital();
		importacao.setArquivos(new File[] { daTitular, exportar(CPF_ESTRANHO, "05052023") });
		final List<Window> andamentos = new ArrayList<Window>();
		// Collects each dialog titled "Aguarde" when it opens. The list is read only after emSwing
		// returns.
		AWTEventListener ouvinte = evento -> {
			if (evento.getID() == WindowEvent.WINDOW_OPENED && evento.getSource() instanceof Dialog
					&& "Aguarde".equals(((Dialog) evento.getSource()).getTitle())) {
				andamentos.add((Window) evento.getSource());
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(ouvinte, AWTEvent.WINDOW_EVENT_MASK);
		// A substituição do primeiro arquivo espera o usuário; passada a espera, o segundo mostra o andamento
		new Timer(true).schedule(new TimerTask() {
			// A daemon timer fires once, 700 ms later and off the Swing thread, answering "Sim" to
			// the replacement question and "OK" to the closing message.
			public void run() {
				DialogosTeste.responder("Sim", "OK");
			}
		}, 700);
		// The finally block removes the listener even when the import throws, so it cannot outlive
		// this test.
		try {
			JanelaTeste.emSwing(() -> importacao.executarAcao(JanelaTeste.evento()));
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(ouvinte);
		}
		assertEquals(2, importacao.getQuantidadeImportados());
		// Exactly one Aguarde dialog opened, and it is no longer showing once the import has
		// returned.
		assertEquals(1, andamentos.size());
		assertFalse(andamentos.get(0).isShowing(), "fechado no fim da importação");
	}

	@Test
	void importarNaListaMostraLogoAsOperacoes() throws Exception {
		File arquivo = exportar(JanelaTeste.CPF_1, "05052023");
		final PainelListaAb lista = (PainelListaAb) abrirFicha(HelpTopics.FICHA_GC_MOVEIS);
		// The móveis list starts empty, so the two rows below come from this import alone.
		assertEquals(0, lista.getTabela().getRowCount());
		// Answers the file chooser with the exported file and the closing message with "OK".
		DialogosTeste dialogos = DialogosTeste.responder(arquivo, "OK");
		// Pressing the second toolbar button imports from inside the open list, and the two
		// vehicles appear without reopening the ficha.
		JanelaTeste.emSwing(() -> lista.getBarraFerramentas().getSegundoBotao().doClick());
		assertEquals(1, dialogos.mensagens().size());
		assertEquals(2, lista.getTabela().getRowCount());
	}

	/** Grava, fecha e reabre a declaração do teste. */
	private static final class Reabertura {
		/**
		 * Closing runs on the Swing thread; the same CPF_1 declaration is then opened again, as in
		 * abre.
		 */
		static void reabrir() {
			JanelaTeste.emSwing(AppWindowController::fechaDeclaracao);
			JanelaTeste.abrir(JanelaTeste.CPF_1);
		}
	}
}
