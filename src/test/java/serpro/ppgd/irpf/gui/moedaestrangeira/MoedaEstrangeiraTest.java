/*
 * Tests the foreign-currency capital gains fichas through the real main window. exportar builds a
 * GCME file from RegistroCampos records: one bem record 70 per item, followed by its calculation
 * records, then species records and a closing 78 record. importar feeds the file to a batch
 * ImportacaoMoedaEstrangeira on the Swing thread. abrirFicha and abrir then navigate to the list
 * and detail panels the way the menu and the table do. Each test re-creates the declaration in its
 * temporary folder and checks the data again after reabrir. The last test tampers with the file,
 * renames a file, and imports a file for a CPF that is not in the declaration.
 */
package serpro.ppgd.irpf.gui.moedaestrangeira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Container;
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

import classes.AcaoAbrirFicha;
import classes.ArquivoGcme;
import classes.Conectividade;
import classes.GanhoCapitalImporter;
import classes.ImportacaoException;
import classes.ImportacaoMoedaEstrangeira;
import classes.Mensagens;
import classes.RegistroCampos;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.moedaestrangeira.MoedaEstrangeira;
import serpro.ppgd.irpf.moedaestrangeira.rendreais.ItemDadosRendReais;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.gui.JanelaTeste;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.moedaestrangeira.especie.PainelGCMEEspecieDetalhe;
import serpro.ppgd.irpf.gui.moedaestrangeira.rendreais.PainelGCMERendReaisDetalhe;

/**
 * Fichas de Ganhos de Capital em Moeda Estrangeira, a partir do início do programa: um arquivo do
 * GCME (registros 70 a 78, com o digest encadeado) com dois bens de cada origem (reais, moeda
 * estrangeira, ambas) e duas moedas em espécie é importado; as abas Reais, Moeda Estrangeira e
 * Reais e Moeda Estrangeira e a ficha Espécie o mostram com o ganho e o imposto, o validador do
 * CPF aponta o demonstrativo de quem não está na declaração, e tudo volta depois de gravar,
 * fechar e reabrir. O arquivo com o digest quebrado e o arquivo renomeado são recusados.
 */
class MoedaEstrangeiraTest {

	/**
	 * A CPF for someone who is neither titular nor dependent; a file with it is still imported,
	 * but the CPF validator then warns.
	 */
	private static final String CPF_ESTRANHO = "11144477735";

	@TempDir
	Path pasta;

	@BeforeEach
	void abre() {
		// The tests drive the real window, so each one is skipped when there is no display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		JanelaTeste.usarPasta(pasta);
		JanelaTeste.criar(JanelaTeste.CPF_1, "Maria da Silva");
		JanelaTeste.abrir(JanelaTeste.CPF_1);
	}

	@AfterEach
	void fecha() {
		// Mirrors the assumption in abre: when headless, nothing was opened, so nothing is
		// restored.
		if (!GraphicsEnvironment.isHeadless()) {
			JanelaTeste.restaurar();
		}
	}

	/**
	 * Builds one ARQ_GCME record of the given type and always sets NR_CPF. campos is read as
	 * name/value pairs, so it must have an even length: campos[0] is set to campos[1], campos[2]
	 * to campos[3], and so on.
	 */
	private static RegistroCampos registro(String cpf, String tipo, String... campos) {
		RegistroCampos r = new RegistroCampos("ARQ_GCME", tipo);
		r.getCampo("NR_CPF").setValor(cpf);
		for (int i = 0; i < campos.length; i += 2) {
			r.getCampo(campos[i]).setValor(campos[i + 1]);
		}
		return r;
	}

	/**
	 * Record 70 identifies one bem: its item number, origin code (1 for reais, 2 for foreign
	 * currency, 3 for both in this file), description, and an S or N flag for sale in instalments.
	 */
	private static RegistroCampos identificacao(String cpf, String origem, String item, String bem, String prestacao) {
		return registro(cpf, "70", "NR_ITEM", item, "CD_ORIGEM", origem, "IDENTIF_VC_NM_DESCRICAO", bem, "IDENTIF_VC_NM_ENDERECO",
				"Miami, FL", "IDENTIF_VC_DT_AQUIS", "10012015", "IDENTIF_VC_DT_ALIEN", "20062023", "IDENTIF_VC_NM_ADQUIR", "John Smith",
				"IDENTIF_VC_NR_ADQUIR", "", "IDENTIF_VC_TX_OPER", "Venda", "IDENTIF_VC_IN_PRESTACAO", prestacao);
	}

	/** O arquivo que o programa GCME exportaria para a declaração. */
	private File exportar(String cpf) throws Exception {
		// Records go in this order: header GC, record 16, each bem's 70 followed by its
		// calculation records, the species records, and finally the 78 totals.
		List<RegistroCampos> r = new ArrayList<RegistroCampos>();
		r.add(registro(cpf, "GC", "EXERCICIO", "2024", "ANO_BASE", "2023", "NM_NOME", "Maria da Silva", "VERSAO", "1.0"));
		r.add(registro(cpf, "16", "NM_NOME", "Maria da Silva"));
		// Bens adquiridos em reais: um à vista e um a prazo, com duas parcelas
		r.add(identificacao(cpf, "1", "1", "Ações da Empresa X (Nasdaq)", "N"));
		r.add(registro(cpf, "71", "NR_ITEM", "1", "CD_ORIGEM", "1", "APURACAOREAL_IN_PARCELA", "N", "APURACAOREAL_VR_AQUIS_BR", "20.000,00",
				"APURACAOREAL_VR_ALIEN_BR", "30.000,00", "APURACAOREAL_VR_GANHO1_BR", "10.000,00", "APURACAOREAL_VR_GANHO2_BR", "10.000,00",
				"APURACAOREAL_VR_TOTIMPDEV_BR", "1.500,00"));
		r.add(identificacao(cpf, "1", "2", "Apartamento em Orlando", "S"));
		// Item 2 is the instalment case: its 71 has IN_PARCELA S and is followed by two 72
		// records, one per parcel, with only the second marked as the last one.
		r.add(registro(cpf, "71", "NR_ITEM", "2", "CD_ORIGEM", "1", "APURACAOREAL_IN_PARCELA", "S", "APURACAOREAL_VR_AQUIS_BR", "200.000,00",
				"APURACAOREAL_VR_ALIEN_BR", "300.000,00", "APURACAOREAL_VR_GANHO1_BR", "100.000,00", "APURACAOREAL_VR_TOTIMPDEV_BR", "15.000,00"));
		for (int parcela = 1; parcela <= 2; parcela++) {
			// Each parcel is 150.000,00 received, 100.000,00 cost, 50.000,00 gain and 7.500,00
			// tax; the two parcels add up to the 300.000,00 sale, 200.000,00 cost and 100.000,00
			// gain of the 71 record.
			r.add(registro(cpf, "72", "NR_ITEM", "2", "CD_ORIGEM", "1", "NR_ORDEM", String.valueOf(parcela), "DT_PARCELA",
					parcela == 1 ? "20062023" : "20122023", "IN_ULTIMA_PARCELA", parcela == 2 ? "S" : "N", "PRAZOREAL_VR_RECPARC_BR",
					"150.000,00", "PRAZOREAL_VR_CUSTPARC_BR", "100.000,00", "PRAZOREAL_VR_GC1PARC_BR", "50.000,00", "PRAZOREAL_VR_IMPDEVPARC_BR",
					"7.500,00"));
		}
		// Bens adquiridos em moeda estrangeira
		for (int item = 1; item <= 2; item++) {
			r.add(identificacao(cpf, "2", String.valueOf(item), "Título do Tesouro americano " + item, "N"));
			// 6.000,00 − 5.000,00 = 1.000,00 gain in foreign currency; at the 4,9000 rate this is
			// the 4.900,00 in reais that the second test reads back.
			r.add(registro(cpf, "73", "NR_ITEM", String.valueOf(item), "CD_ORIGEM", "2", "APURAMESTRANG_VR_AQUIS_US", "5.000,00",
					"APURAMESTRANG_VR_ALIEN_US", "6.000,00", "APURAMESTRANG_VR_GANHO1_US", "1.000,00", "APURAMESTRANG_VR_COTACAOVISTA_US",
					"4,9000", "APURAMESTRANG_VR_GANHO1REAL_US", "4.900,00", "APURAMESTRANG_VR_TOTIMPDEV_US", "735,00"));
		}
		// Bens adquiridos em reais e em moeda estrangeira
		for (int item = 1; item <= 2; item++) {
			r.add(identificacao(cpf, "3", String.valueOf(item), "Casa em Lisboa " + item, "N"));
			// A mixed-origin bem has both a 71 and a 73 for the same item, plus a 75 record that
			// consolidates them: 1.200,00 + 367,50 = 1.567,50.
			r.add(registro(cpf, "71", "NR_ITEM", String.valueOf(item), "CD_ORIGEM", "3", "APURACAOREAL_VR_GANHO1_BR", "8.000,00",
					"APURACAOREAL_VR_TOTIMPDEV_BR", "1.200,00"));
			r.add(registro(cpf, "73", "NR_ITEM", String.valueOf(item), "CD_ORIGEM", "3", "APURAMESTRANG_VR_GANHO1_US", "500,00",
					"APURAMESTRANG_VR_TOTIMPDEV_US", "367,50"));
			r.add(registro(cpf, "75", "NR_ITEM", String.valueOf(item), "MISTACONSOLID_DT_DATA", "20062023", "MISTACONSOLID_VR_IMP_DEVIDO_1",
					"1.200,00", "MISTACONSOLID_VR_IMP_DEVIDO_2", "367,50", "MISTACONSOLID_VR_IMP_CONSOLID", "1.567,50"));
		}
		// Moeda estrangeira em espécie: dólares e euros
		String[][] especies = { { "Estados Unidos", "Dólar" }, { "Portugal", "Euro" } };
		for (int item = 1; item <= 2; item++) {
			String[] e = especies[item - 1];
			// Each currency gets a consolidation record 77 and one operation record 76: 10.000,00
			// units at a cost of 4,4000 make 44.000,00, sold for 50.000,00, which gives the
			// 6.000,00 gain.
			r.add(registro(cpf, "77", "NR_ITEM", String.valueOf(item), "PAIS", e[0], "CONSOLIDESPECIE_NM_MOEDA", e[1],
					"CONSOLIDESPECIE_VR_GANHOCAPITAL", "6.000,00", "CONSOLIDESPECIE_VR_IMPOSTO", "900,00"));
			r.add(registro(cpf, "76", "NR_ITEM", String.valueOf(item), "ESPECIE_PAIS", e[0], "ESPECIE_NM_MOEDA", e[1], "ESPECIE_NM_ADQUIR",
					"Casa de Câmbio Central", "ESPECIE_NR_ADQUIR", "11222333000181", "ESPECIE_DTA_ALIEN", "15082023", "TIPO_OPERACAO", "V",
					"ESPECIE_NR_QUANTIDADE", "10.000,00", "ESPECIE_VR_ALIEN", "50.000,00", "ESPECIE_VR_CUSTO", "4,4000",
					"ESPECIE_VR_CUSTOTOTAQUIS", "44.000,00", "ESPECIE_VR_GANHOCAPITAL", "6.000,00"));
		}
		r.add(registro(cpf, "78", "TRANSPORTEVC_VR_BENSIMPOSTO", "19.170,00", "TRANSPORTEVC_VR_BENSEXCLUSIVO", "140.800,00",
				"TRANSPORTEVC_VR_ESPIMPOSTO", "1.800,00", "TRANSPORTEVC_VR_ESPEXCLUSIVO", "12.000,00"));
		// The file is named after the given CPF; the renaming case below depends on that name.
		File arquivo = pasta.resolve(cpf + "-GCME-2023-2023-EXPORTA-IRPF2024.DEC").toFile();
		new ArquivoGcme("ARQ_GCME", arquivo.getPath()).gravar(r);
		return arquivo;
	}

	/**
	 * Sets up a batch import of this single file, already confirmed, and runs the action on the
	 * Swing thread; the returned object holds the imported and not-imported counts.
	 */
	private static ImportacaoMoedaEstrangeira importar(File arquivo) {
		final ImportacaoMoedaEstrangeira importacao = new ImportacaoMoedaEstrangeira();
		importacao.setMultiplosArquivos(true);
		importacao.setArquivos(new File[] { arquivo });
		importacao.setImportacaoEmLote(true);
		importacao.confirmar(true);
		JanelaTeste.emSwing(() -> importacao.executarAcao(JanelaTeste.evento()));
		return importacao;
	}

	/**
	 * Opens a ficha through the same action the menu uses; the help-topic constant must equal the
	 * opened panel's class name. With aba null the panel itself is returned; otherwise the
	 * selected component of its tab pane is returned.
	 */
	private static PainelDemonstrativoAb abrirFicha(final String ficha, final String aba) {
		JanelaTeste.emSwing(() -> new AcaoAbrirFicha(ficha, aba).actionPerformed(JanelaTeste.evento()));
		assertEquals(ficha, AppWindowController.getPainelAtual().getClass().getName());
		return aba == null ? (PainelDemonstrativoAb) AppWindowController.getPainelAtual()
				: (PainelDemonstrativoAb) AppWindowController.getPainelAtual().getAbas().getSelectedComponent();
	}

	/**
	 * Selects the row and calls editarItem on the Swing thread; the detail panel then becomes the
	 * current panel, and that panel is returned.
	 */
	private static PainelDemonstrativoAb abrir(final PainelDemonstrativoAb lista, final int linha) {
		JanelaTeste.emSwing(() -> {
			lista.getTabela().setRowSelectionInterval(linha, linha);
			lista.editarItem();
		});
		return (PainelDemonstrativoAb) AppWindowController.getPainelAtual();
	}

	private static String mostrado(Container painel, serpro.ppgd.negocio.Informacao<?> campo) {
		return ((javax.swing.text.JTextComponent) FichaTeste.editorDe(painel, campo).getComponenteEditor()).getText();
	}

	/**
	 * Closes the declaration through the controller and opens it again from the temporary folder,
	 * so the checks that follow see the reloaded data.
	 */
	private static void reabrir() {
		JanelaTeste.emSwing(AppWindowController::fechaDeclaracao);
		JanelaTeste.abrir(JanelaTeste.CPF_1);
	}

	/** A mensagem do validador mais severo do campo, depois de validá-lo. */
	private static String aviso(serpro.ppgd.negocio.Informacao<?> campo) {
		// The field must be validated first; only then is its most severe result read.
		campo.validar();
		return campo.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
	}

	@Test
	void bensEmReaisComParcelas() throws Exception {
		assertEquals(1, importar(exportar(JanelaTeste.CPF_1)).getQuantidadeImportados());
		PainelDemonstrativoAb reais = abrirFicha(HelpTopics.FICHA_ME_BENS, "Reais");
		assertEquals(2, reais.getTabela().getModel().getRowCount());
		// Row 1, column 1 of the Reais tab is the description of the second bem, the one sold in
		// instalments.
		assertEquals("Apartamento em Orlando", FichaTeste.celula(reais.getTabela(), 1, 1));
		PainelDemonstrativoAb detalhe = abrir(reais, 0);
		assertTrue(detalhe instanceof PainelGCMERendReaisDetalhe);
		// Collection order follows the file: item 0 is the bem sold outright and item 1 is the one
		// with two parcels.
		ItemDadosRendReais acoes = IRPFFacade.getInstancia().getMoedaEstrangeira().getRendAuferidosReais().itens().get(0);
		assertEquals("10.000,00", mostrado(detalhe, acoes.getDadoReais().getGanhoCapital1()));
		ItemDadosRendReais apartamento = IRPFFacade.getInstancia().getMoedaEstrangeira().getRendAuferidosReais().itens().get(1);
		assertEquals(2, apartamento.getColecaoParcelaApuracaoReais().itens().size());
		// The two parcels must survive the import and, after reabrir, the reload as well.
		assertFalse(IRPFFacade.getInstancia().getMoedaEstrangeira().getTotalImpostoDevidoSobreGanhosCapital().isVazio(),
				"o imposto devido sobre os ganhos em moeda estrangeira é totalizado");

		reabrir();
		assertEquals(2, abrirFicha(HelpTopics.FICHA_ME_BENS, "Reais").getTabela().getModel().getRowCount());
		assertEquals(2, IRPFFacade.getInstancia().getMoedaEstrangeira().getRendAuferidosReais().itens().get(1).getColecaoParcelaApuracaoReais().itens().size());
	}

	@Test
	void bensEmMoedaEstrangeiraEEmAmbas() throws Exception {
		importar(exportar(JanelaTeste.CPF_1));
		PainelDemonstrativoAb me = abrirFicha(HelpTopics.FICHA_ME_BENS, "Moeda Estrangeira");
		assertEquals(2, me.getTabela().getModel().getRowCount());
		assertEquals("Título do Tesouro americano 2", FichaTeste.celula(me.getTabela(), 1, 1));
		PainelDemonstrativoAb ambas = abrirFicha(HelpTopics.FICHA_ME_BENS, "Reais e Moeda Estrangeira");
		assertEquals(2, ambas.getTabela().getModel().getRowCount());
		MoedaEstrangeira moeda = IRPFFacade.getInstancia().getMoedaEstrangeira();
		assertEquals("4.900,00", moeda.getRendAuferidosMoedaEstrangeira().itens().get(0).getDadoME().getGanhoCapital1Reais().formatado());
		// Index 1 is the second mixed bem; its consolidated tax is the 1.567,50 from its 75
		// record.
		assertEquals("1.567,50", moeda.getRendAuferidosReaisMoedaEstrangeira().itens().get(1).getDadoConsolidadoReaisME().getImpostoConsolidado().formatado());

		reabrir();
		assertEquals(2, abrirFicha(HelpTopics.FICHA_ME_BENS, "Reais e Moeda Estrangeira").getTabela().getModel().getRowCount());
	}

	@Test
	void especieEConsolidacao() throws Exception {
		importar(exportar(JanelaTeste.CPF_1));
		PainelDemonstrativoAb lista = abrirFicha(HelpTopics.FICHA_ME_ESPECIE, null);
		assertEquals(2, lista.getTabela().getModel().getRowCount());
		PainelDemonstrativoAb detalhe = abrir(lista, 1);
		assertTrue(detalhe instanceof PainelGCMEEspecieDetalhe);
		assertEquals("6.000,00", mostrado(detalhe, IRPFFacade.getInstancia().getMoedaEstrangeira().getEspecie().itens().get(1).getDadoEspecie().getGanhoCapital()));
		// Each currency has one 76 operation record, so its parcel collection holds exactly one
		// item.
		assertEquals(1, IRPFFacade.getInstancia().getMoedaEstrangeira().getEspecie().itens().get(1).getColecaoParcelaEspecie().itens().size());
		assertEquals(1, IRPFFacade.getInstancia().getMoedaEstrangeira().getColecaoDadoConsolidadoGeral().itens().size());

		reabrir();
		assertEquals(2, abrirFicha(HelpTopics.FICHA_ME_ESPECIE, null).getTabela().getModel().getRowCount());
	}

	@Test
	void cpfForaDaDeclaracaoEArquivosRecusados() throws Exception {
		File arquivo = exportar(JanelaTeste.CPF_1);
		// The file passes the validity check before it is imported.
		assertTrue(Conectividade.isArquivoMoedaEstrangeiraValido(arquivo));
		importar(arquivo);
		// O demonstrativo de quem não é titular nem dependente: o validador do CPF avisa
		assertEquals(1, importar(exportar(CPF_ESTRANHO)).getQuantidadeImportados());
		MoedaEstrangeira moeda = IRPFFacade.getInstancia().getMoedaEstrangeira();
		ItemDadosRendReais estranho = moeda.getRendAuferidosReais().itens().get(2);
		assertEquals(CPF_ESTRANHO, estranho.getDadoReais().getCpf().naoFormatado());
		assertEquals(Mensagens.getMessage("cpf_nao_existe"),
				aviso(estranho.getDadoReais().getCpf()));

		// Digest quebrado: uma letra trocada depois de gerado
		String texto = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1).replace("Orlando", "Orlandu");
		Files.write(arquivo.toPath(), texto.getBytes(StandardCharsets.ISO_8859_1));
		// The altered file is refused as a whole: nothing is imported, one file is counted as not
		// imported, and the first import's description is unchanged.
		ImportacaoMoedaEstrangeira recusada = importar(arquivo);
		assertEquals(0, recusada.getQuantidadeImportados());
		assertEquals(1, recusada.getQuantidadeNaoImportados());
		assertEquals("Apartamento em Orlando", moeda.getRendAuferidosReais().itens().get(1).getIdentificacao().getDescricaoBem().naoFormatado());
		// Called directly, GanhoCapitalImporter throws instead of counting, and the message names
		// a corrupted file.
		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> new GanhoCapitalImporter(new File[] { arquivo }).importFiles());
		assertEquals("Arquivo do Moeda Estrangeira corrompido", erro.getMessage());

		// Renomeado: o digest do cabeçalho cobre o nome do arquivo
		File original = exportar(CPF_ESTRANHO);
		// The contents keep CPF_ESTRANHO while the file name now carries a different CPF, and the
		// import counts nothing.
		File renomeado = pasta.resolve("52998224725-GCME-2023-2023-EXPORTA-IRPF2024.DEC").toFile();
		Files.delete(renomeado.toPath());
		Files.move(original.toPath(), renomeado.toPath());
		assertEquals(0, importar(renomeado).getQuantidadeImportados());

		reabrir();
		// Four bens: two from each of the two accepted files; neither refused file added any.
		assertEquals(4, IRPFFacade.getInstancia().getMoedaEstrangeira().getRendAuferidosReais().itens().size(), "dois bens de cada CPF");
	}
}
