/*
 * Generates each printable report as a real PDF from a declaration saved through the facade, reads
 * the text back with ImpressaoTeste.textoPdf and checks it for the declarant's name, the formatted
 * CPF and values known from the saved declaration. Before each test, ImpressaoTeste.prepararPastas
 * points the data, PDF and transmitted folders and user.home at a fresh temporary folder and saves
 * the declaration. After each test, restaurar undoes those settings. Some reports are built by the
 * program's panels, others by creating a Relatorio with its .jasper template and parameters
 * directly. The DARF fine is also checked on its own against fixed dates and amounts.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.ArquivoRegistros;
import classes.Conectividade;
import classes.DadosDarf;
import classes.ErroNegocioException;
import classes.ImpressaoDarfCodBarra;
import classes.NomeArquivoRelatorio;
import classes.RegistroCampos;
import classes.Relatorio;
import classes.TransmissaoDeclaracao;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Data;

/**
 * Cada relatório do programa gera um PDF de verdade a partir da declaração gravada pela fachada,
 * com o nome, o CPF e um valor informado.
 */
class ImpressaoRelatoriosTest {

	/**
	 * JUnit gives each test its own empty folder and removes it afterwards, so PDFs and saved
	 * declarations never carry over from one test to the next.
	 */
	@TempDir
	Path pasta;
	/**
	 * Identifier of the declaration saved in prepara; every report reads its data file through it.
	 */
	private IdentificadorDeclaracao id;

	@BeforeEach
	void prepara() {
		// Folders must be redirected before the declaration is saved, so that the file is written
		// under the temporary folder rather than the real data folder.
		ImpressaoTeste.prepararPastas(pasta);
		id = ImpressaoTeste.gravarDeclaracao(ImpressaoTeste.CPF, ImpressaoTeste.NOME);
	}

	@AfterEach
	void restaura() {
		ImpressaoTeste.restaurar();
	}

	/**
	 * Generated reports are looked for in the "pdf" subfolder, the same folder prepararPastas
	 * configures as the print destination.
	 */
	private File pdf(String nome) {
		return pasta.resolve("pdf").resolve(nome + ".pdf").toFile();
	}

	private static void confereDeclarante(String texto) {
		assertTrue(texto.contains(ImpressaoTeste.NOME), texto);
		// The formatted form of ImpressaoTeste.CPF, as the reports print it.
		assertTrue(texto.contains("529.982.247-25"), texto);
	}

	@Test
	void declaracaoCompletaPeloPainelDeSelecao() throws Exception {
		// With direct printing switched on in prepararPastas, imprimir writes the PDF straight to
		// the configured folder without asking where to save it.
		new PainelSelecaoTipoImpressaoNova(id, true).imprimir(2);
		// The expected file name is built with the same helper and the same arguments the panel is
		// expected to use, so a mismatch shows up as a missing file.
		File gerado = pdf(Conectividade.montarNomeArquivo(ImpressaoTeste.CPF, "origi", "declaracao", null));
		String texto = ImpressaoTeste.textoPdf(gerado);
		confereDeclarante(texto);
		assertTrue(texto.contains(ImpressaoTeste.VALOR_BEM), texto);
		assertTrue(texto.contains("JOAO DA SILVA"), texto);
		assertTrue(texto.contains("RESUMO DA DECLARAÇÃO"), texto);
	}

	@Test
	void partesDaDeclaracaoSoImprimeAsFichasMarcadas() throws Exception {
		PainelSelecaoTipoImpressaoNova painel = new PainelSelecaoTipoImpressaoNova(id, true);
		// In this mode only the checked sheets are printed; here only Bens e Direitos is checked.
		painel.setModoImpressao(1);
		painel.checkBensDireitos.setSelected(true);
		painel.imprimir(2);
		String texto = ImpressaoTeste.textoPdf(pdf(Conectividade.montarNomeArquivo(ImpressaoTeste.CPF, "origi", "declaracao", null)));
		confereDeclarante(texto);
		assertTrue(texto.contains("DECLARAÇÃO DE BENS E DIREITOS"), texto);
		assertTrue(texto.contains(ImpressaoTeste.VALOR_BEM), texto);
		// The dependent's name appears in the full printout, so its absence shows that the
		// Dependentes sheet was left out.
		assertFalse(texto.contains("JOAO DA SILVA"), texto);
	}

	@Test
	void rendimentosRecebidosDePessoaFisica() throws Exception {
		Relatorio relatorio = new Relatorio("Rendimentos Recebidos de PF", "relDeclaracaoRendimentosTributaveisPFMeses.jasper",
				id.getPathArquivoAsURL().toString(), "/classe", 2, "pf");
		relatorio.adicionarParametro("nomeContribuinte", ImpressaoTeste.NOME);
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		relatorio.adicionarParametro("exercicio", "2024");
		relatorio.adicionarParametro("ANO_BASE", "2023");
		String texto = ImpressaoTeste.textoPdf(relatorio.gerarPdf(pdf("pf")));
		confereDeclarante(texto);
		// A month name shows that the month-by-month layout of the template was filled in.
		assertTrue(texto.contains("Dezembro"), texto);
	}

	@Test
	void darfDoImpostoComALinhaDigitavel() throws Exception {
		DadosDarf dados = new DadosDarf();
		dados.setCodigoReceita("0064");
		dados.setReferencia("1");
		dados.setCodigoOrgao("856");
		dados.setCodigoUnidade("0211");
		dados.setCpf(id.getCpf());
		dados.setValorPrincipal("1.234,56");
		dados.setValorTotal("1.234,56");
		Data vencimento = new Data();
		vencimento.setConteudo("30/04/2024");
		dados.setDataVencimento(vencimento);
		// montarRelatorio(0) builds the report for the first entry of the boolean array, the only
		// one here.
		Relatorio relatorio = new ImpressaoDarfCodBarra("Darf", "relDarfCodBarra.jasper", id.getPathArquivo().getPath(), "/classe",
				id.getCpf().formatado(), new boolean[] { true }, ImpressaoTeste.NOME, dados, 2).montarRelatorio(0);
		File darf = relatorio.gerarPdf(pdf("darf"));
		String texto = ImpressaoTeste.textoPdf(darf);
		confereDeclarante(texto);
		// Expected digitable line for the DARF data set above, compared exactly as it appears in
		// the extracted text.
		assertTrue(texto.contains("85620000012-8 34560856202-0 40430006452-8 99822472501-5"), texto);
		// The bar code is drawn as an image and not as text, so it is searched for in the raw
		// bytes; ISO-8859-1 maps each byte to exactly one character, which keeps the search
		// byte-for-byte.
		assertTrue(new String(Files.readAllBytes(darf.toPath()), StandardCharsets.ISO_8859_1).contains("/Subtype/Image"),
				"o código de barras é desenhado");
		// The area code and phone number set on the contributor in gravarDeclaracao are printed
		// together in this form.
		assertTrue(texto.contains("(61) 33334444"), texto);
	}

	@Test
	void reciboDeEntrega() throws Exception {
		// The date and time "10052024103000" are split by gravarRecibo into "10052024" and
		// "103000", which the receipt should show as "10/05/2024 às 10:30".
		File recibo = gravarRecibo("1234567890", "10052024103000");
		Relatorio relatorio = PainelImprimirRecibo.montarRelatorio(recibo, 2);
		String texto = ImpressaoTeste.textoPdf(relatorio.gerarPdf(pdf("recibo")));
		confereDeclarante(texto);
		assertTrue(texto.contains("1234567890"), texto);
		assertTrue(texto.contains("10/05/2024 às 10:30"), texto);
	}

	@Test
	void reciboSemDeclaracaoGravadaERecusado() throws Exception {
		// The receipt names a CPF for which no declaration was saved in this temporary folder, and
		// its content is only the two bytes "RC".
		File outro = pasta.resolve("11144477735-IRPF-A-2024-2023-ORIGI.REC").toFile();
		Files.write(outro.toPath(), new byte[] { 'R', 'C' });
		// Building the report must fail with a business error rather than printing a receipt
		// without a declaration.
		assertThrows(ErroNegocioException.class, () -> PainelImprimirRecibo.montarRelatorio(outro, 2));
	}

	@Test
	void darfDaMultaPorAtraso() throws Exception {
		// The delivery date on the saved receipt sets how late the declaration is, and so sets the
		// fine printed on the DARF.
		gravarRecibo("1234567890", "15072024103000");
		Calendar entrega = Calendar.getInstance();
		// Same date and time as the receipt, used to compute the expected fine independently of
		// the report.
		entrega.set(2024, Calendar.JULY, 15, 10, 30, 0);
		String texto = ImpressaoTeste.textoPdf(PainelImprimirDARFMaed.montarDarf(id, 2).montarRelatorio(0).gerarPdf(pdf("maed")));
		confereDeclarante(texto);
		assertTrue(texto.contains(PainelImprimirDARFMaed.RECEITA_MAED), texto);
		BigDecimal imposto = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(ImpressaoTeste.CPF).getModelo().getImpostoDevidoII()
				.getConteudo();
		// The fine is derived from the tax due in the saved declaration, read back through the
		// facade.
		BigDecimal multa = PainelImprimirDARFMaed.calcularMulta(imposto, entrega.getTime());
		// 165.74 is the smallest fine calcularMulta returns in multaPorAtrasoPorMesOuFracao, so
		// any fine printed here must be at least that.
		assertTrue(multa.compareTo(new BigDecimal("165.74")) >= 0);
		// The fine is printed with a comma as the decimal separator, formatted by Relatorio.valor.
		assertTrue(texto.contains(Relatorio.valor(multa.toPlainString().replace('.', ','))), texto);
	}

	@Test
	void multaPorAtrasoPorMesOuFracao() {
		Calendar dia = Calendar.getInstance();
		dia.set(2024, Calendar.MAY, 31);
		// A date up to 31 May 2024 gives no fine at all.
		assertEquals(0, BigDecimal.ZERO.compareTo(PainelImprimirDARFMaed.calcularMulta(new BigDecimal("10000"), dia.getTime())));
		dia.set(2024, Calendar.JULY, 1);
		// On 1 July 2024 the fine on 10000 is 200.00, that is 2% of the tax.
		assertEquals(new BigDecimal("200.00"), PainelImprimirDARFMaed.calcularMulta(new BigDecimal("10000"), dia.getTime()));
		dia.set(2027, Calendar.JULY, 1);
		// Three years later the fine on 10000 stops at 2000.00, which is 20% of the tax.
		assertEquals(new BigDecimal("2000.00"), PainelImprimirDARFMaed.calcularMulta(new BigDecimal("10000"), dia.getTime()));
		// On a tax of 100, 20% would be only 20.00, so the result of 165.74 shows a minimum amount
		// that applies above the proportional value.
		assertEquals(new BigDecimal("165.74"), PainelImprimirDARFMaed.calcularMulta(new BigDecimal("100"), dia.getTime()));
	}

	@Test
	void darfDasDoacoesAoEca() throws Exception {
		Relatorio relatorio = new Relatorio("Darf", "relDarfDoacaoECA.jasper", id.getPathArquivo().getPath(),
				"/classe/colecaoEstatutoCriancaAdolescente/item", 2, "eca");
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		relatorio.adicionarParametro("nomeContribuinte", ImpressaoTeste.NOME);
		relatorio.adicionarParametro("dataReferencia", "31/12/2023");
		String texto = ImpressaoTeste.textoPdf(relatorio.gerarPdf(pdf("eca")));
		confereDeclarante(texto);
		// The ECA donation of 300,00 saved in gravarDeclaracao is read from the collection node
		// given to the report.
		assertTrue(texto.contains("300,00"), texto);
	}

	@Test
	void relacaoDeDeclaracoes() throws Exception {
		// A second declaration is saved in the same folder so that the list has two entries.
		IdentificadorDeclaracao outra = ImpressaoTeste.gravarDeclaracao("11144477735", "JOSE DE SOUZA");
		String texto = ImpressaoTeste.textoPdf(
				PainelImprimirRelacaoDeclaracoes.montarRelatorio(Arrays.asList(id, outra), 2).gerarPdf(pdf("relacao")));
		confereDeclarante(texto);
		assertTrue(texto.contains("JOSE DE SOUZA"), texto);
		// The count line counts the identifiers passed in, two here.
		assertTrue(texto.contains("Total de declarações: 2"), texto);
	}

	@Test
	void comunicacaoDeSaida() throws Exception {
		// Unlike the other reports, the output file name is passed to Relatorio as built by
		// Conectividade.geraArquivo.
		Relatorio relatorio = new Relatorio("Comunicação à Fonte Pagadora de Saída do País", "relComunicacaoSaida.jasper",
				id.getPathArquivo().getPath(), "/classe", 2, Conectividade.geraArquivo(ImpressaoTeste.CPF, "origi", "csdp", null));
		relatorio.adicionarParametro("cpfContribuinte", id.getCpf().formatado());
		relatorio.adicionarParametro("nomeContribuinte", ImpressaoTeste.NOME);
		relatorio.adicionarParametro("dataNaoResidente", "01/03/2023");
		relatorio.adicionarParametro("icone", getClass().getResource("/icones/brasao.jpg").toString());
		relatorio.gerar();
		// gerar() writes to the configured PDF folder; the test expects the name to equal
		// NomeArquivoRelatorio.gerar for the same arguments.
		String texto = ImpressaoTeste.textoPdf(pdf(NomeArquivoRelatorio.gerar(ImpressaoTeste.CPF, "origi", "csdp", null)));
		confereDeclarante(texto);
		assertTrue(texto.contains(ImpressaoTeste.FONTE_PAGADORA), texto);
	}

	@Test
	void informeDeRendimentos() throws Exception {
		String texto = ImpressaoTeste.textoPdf(PainelImprimirInformeRendimentos.montarRelatorio(id, 2).gerarPdf(pdf("informe")));
		confereDeclarante(texto);
		assertTrue(texto.contains(ImpressaoTeste.FONTE_PAGADORA), texto);
		// The PJ income was entered as "50000,00" and is printed with its thousands separator.
		assertTrue(texto.contains("50.000,00"), texto);
	}

	@Test
	void informeDePlanoDeSaude() throws Exception {
		String texto = ImpressaoTeste.textoPdf(PainelImprimirInformePlanoSaude.montarRelatorio(id, 2).gerarPdf(pdf("plano")));
		confereDeclarante(texto);
		assertTrue(texto.contains(ImpressaoTeste.OPERADORA), texto);
		// The health plan payment was entered as "1500,00" and is printed with its thousands
		// separator.
		assertTrue(texto.contains("1.500,00"), texto);
	}

	/**
	 * Um recibo .REC da declaração na pasta das transmitidas, com o registro RC do número e da data
	 * e hora (ddmmaaaahhmmss) dados, gravado pelos registros do programa.
	 */
	private File gravarRecibo(String numero, String dataHora) throws Exception {
		// The receipt path is taken from the program itself, so it points into the transmitted
		// folder set by prepararPastas.
		File recibo = TransmissaoDeclaracao.getArquivoRecibo(id);
		recibo.getParentFile().mkdirs();
		RegistroCampos rc = new RegistroCampos("ARQ_IRPF", "RC");
		rc.getCampo("NR_CPF").setValor(ImpressaoTeste.CPF);
		rc.getCampo("NR_RECIBO").setValor(numero);
		// The first eight characters are the date (ddmmaaaa) and the rest is the time (hhmmss).
		rc.getCampo("DT_TRANSMISSAO").setValor(dataHora.substring(0, 8));
		rc.getCampo("HR_TRANSMISSAO").setValor(dataHora.substring(8));
		// The RC record is written through the program's own record layout, so the file is in the
		// format the receipt and fine reports read back.
		new ArquivoRegistros("ARQ_IRPF", recibo.getPath()).gravarRegistros(Arrays.asList(rc), recibo.getPath());
		return recibo;
	}
}
