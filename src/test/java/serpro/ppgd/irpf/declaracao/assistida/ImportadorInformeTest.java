/*
 * Tests the assisted-return import of the income and health-plan statements: each test builds an
 * in-memory declaration with a holder and one dependent, reads an XML statement with lerInforme
 * into a list, shows that list in a preview panel and then writes it into the declaration with
 * aplicar. The checks cover where each value lands, number normalisation, re-import without
 * duplicates, and rejection of truncated files or of people who are not in the declaration, with
 * nothing written on rejection.
 */
package serpro.ppgd.irpf.declaracao.assistida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.ImportacaoException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ImportadorInformePlanoSaude;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude.PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude;
import serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos.PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Logico;

/**
 * Os informes da declaração assistida: o de rendimentos preenche a ficha de rendimentos de PJ do
 * titular e do dependente; o de plano de saúde, os pagamentos; arquivos corrompidos ou de outra
 * pessoa são recusados com a mensagem do programa.
 */
class ImportadorInformeTest {

	/**
	 * Holder CPF in unformatted digits; the statement below writes the same digits formatted with
	 * dots and a dash, and the import is expected to match them anyway.
	 */
	static final String TITULAR = "52998224725";
	/**
	 * Dependent CPF registered by declaracao(); a statement CPF matching neither this nor the
	 * holder makes aplicar fail.
	 */
	static final String DEPENDENTE = "11144477735";

	/**
	 * JUnit creates a fresh empty folder for each test, so the written file never collides between
	 * tests.
	 */
	@TempDir
	Path pasta;

	/**
	 * Builds the declaration without touching disk; the value returned by novoObjeto is used as
	 * the position of the new dependent in itens(), which is then filled with code, name and CPF.
	 */
	private static DeclaracaoIRPF declaracao() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(TITULAR);
		id.getNome().setConteudo("Maria da Silva");
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		dec.adicionaObservadoresCalculosLate();
		Dependente d = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		d.getCodigo().setConteudo("21");
		d.getNome().setConteudo("João da Silva");
		d.getCpfDependente().setConteudo(DEPENDENTE);
		return dec;
	}

	/**
	 * Two statements in one file: the holder's has a formatted NI and comma decimals, the
	 * dependent's an unformatted NI and dot decimals; the assertions expect both normalised, e.g.
	 * "18000.00" read back as "18000,00" and "11.222.333/0001-81" as "11222333000181".
	 */
	static final String INFORME = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<informes>\n"
			+ "<informeRendimentos anoCalendario=\"2023\" cpf=\"529.982.247-25\" nome=\"Maria da Silva\">\n"
			+ "  <fontePagadora ni=\"11.222.333/0001-81\" nome=\"Empresa Um S.A.\" rendimentos=\"60000,00\" previdenciaOficial=\"6600,00\""
			+ " impostoRetido=\"4100,50\" decimoTerceiro=\"5000,00\" irrfDecimoTerceiro=\"350,00\"/>\n"
			+ "</informeRendimentos>\n"
			+ "<informeRendimentos anoCalendario=\"2023\" cpf=\"111.444.777-35\" nome=\"João da Silva\">\n"
			+ "  <fontePagadora ni=\"34028316000103\" nome=\"Empresa Dois Ltda\" rendimentos=\"18000.00\" previdenciaOficial=\"1980.00\""
			+ " impostoRetido=\"0\" decimoTerceiro=\"1500.00\" irrfDecimoTerceiro=\"0\"/>\n"
			+ "</informeRendimentos>\n</informes>\n";

	@Test
	void informeDeRendimentosPreencheAFichaDeRendimentosDePJ() throws Exception {
		DeclaracaoIRPF dec = declaracao();
		Path arquivo = pasta.resolve("informe.xml");
		Files.write(arquivo, INFORME.getBytes(StandardCharsets.UTF_8));
		ImportadorInformeRendimentos importador = new ImportadorInformeRendimentos();

		// Here lerInforme receives a file path; a few lines below it receives the XML text itself,
		// so both inputs are accepted.
		List<ImportadorInformeRendimentos.Rendimento> rendimentos = importador.lerInforme(arquivo.toString());
		PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos previa = new PainelPrevisualizadorDeclaracaoAssistidaInformeRendimentos(
				importador, rendimentos, dec);
		// The preview table has one row per paying source, two in this file.
		assertEquals(2, previa.getTabelaInforme().getRowCount());
		// aplicar returns how many sources it wrote: one for the holder and one for the dependent.
		assertEquals(2, importador.aplicar(rendimentos, dec));
		// Importar de novo substitui os valores da mesma fonte, sem repeti-la.
		importador.aplicar(importador.lerInforme(INFORME), dec);

		// After the second import there is still one holder entry, because a source with the same
		// NI is replaced rather than appended.
		assertEquals(1, dec.getColecaoRendPJTitular().itens().size());
		RendPJTitular pj = dec.getColecaoRendPJTitular().itens().get(0);
		assertEquals("11222333000181", pj.getNIFontePagadora().naoFormatado());
		assertEquals("60000,00", pj.getRendRecebidoPJ().naoFormatado());
		assertEquals("4100,50", pj.getImpostoRetidoFonte().naoFormatado());
		assertEquals(1, dec.getColecaoRendPJDependente().itens().size());
		assertEquals(DEPENDENTE, dec.getColecaoRendPJDependente().itens().get(0).getCpfDependente().naoFormatado());
		assertEquals("18000,00", dec.getColecaoRendPJDependente().itens().get(0).getRendRecebidoPJ().naoFormatado());
		// aplicar also marks the declaration as having used the assisted paying-source import.
		assertEquals(Logico.SIM, dec.getIdentificadorDeclaracao().getInUtilizouAssistidaFontePagadora().naoFormatado());
	}

	@Test
	void informeCorrompidoOuDeOutraPessoaERecusado() throws Exception {
		ImportadorInformeRendimentos importador = new ImportadorInformeRendimentos();
		// Cutting the XML at 200 characters leaves it unclosed; the error message must contain
		// "corrompido".
		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> importador.lerInforme(INFORME.substring(0, 200)));
		assertTrue(erro.getMessage().contains("corrompido"), erro.getMessage());

		// Swaps the dependent's CPF for one the declaration does not know; reading still succeeds
		// and aplicar fails, naming the CPF in unformatted digits.
		String deOutro = INFORME.replace("111.444.777-35", "390.533.447-05");
		DeclaracaoIRPF dec = declaracao();
		erro = assertThrows(ImportacaoException.class, () -> importador.aplicar(importador.lerInforme(deOutro), dec));
		assertTrue(erro.getMessage().contains("39053344705"), erro.getMessage());
		// The holder's source comes first in the file and is still not written, so every CPF is
		// checked before any entry is stored.
		assertTrue(dec.getColecaoRendPJTitular().itens().isEmpty());
	}

	@Test
	void informeDePlanoDeSaudePreencheOsPagamentos() throws Exception {
		// One operator with a formatted CNPJ and two beneficiaries, the holder with a
		// reimbursement of 300,00 and the dependent with none.
		String xml = "<informePlanoSaude anoCalendario=\"2023\">"
				+ "<operadora cnpj=\"61.198.164/0001-60\" nome=\"Saúde Boa S.A.\"/>"
				+ "<titular cpf=\"52998224725\" nome=\"Maria da Silva\"/>"
				+ "<beneficiario cpf=\"52998224725\" nome=\"Maria da Silva\" valorPago=\"4800,00\" valorReembolsado=\"300,00\"/>"
				+ "<beneficiario cpf=\"11144477735\" nome=\"João da Silva\" valorPago=\"2400,00\" valorReembolsado=\"0,00\"/>"
				+ "</informePlanoSaude>";
		DeclaracaoIRPF dec = declaracao();
		ImportadorInformePlanoSaude importador = new ImportadorInformePlanoSaude();
		List<ImportadorInformePlanoSaude.Beneficiario> beneficiarios = importador.lerInforme(xml);
		assertEquals(2, new PainelPrevisualizadorDeclaracaoAssistidaInformePlanoSaude(importador, beneficiarios, dec).getTabelaInforme()
				.getRowCount());
		importador.aplicar(beneficiarios, dec);

		// One payment per beneficiary, in file order: the holder first, then the dependent.
		assertEquals(2, dec.getPagamentos().itens().size());
		Pagamento titular = dec.getPagamentos().itens().get(0);
		assertEquals("26", titular.getCodigo().naoFormatado());
		assertEquals(Pagamento.TITULAR, titular.getTipo().naoFormatado());
		// The payment's beneficiary NI is the operator's CNPJ stripped of punctuation, not the
		// person's CPF.
		assertEquals("61198164000160", titular.getNiBeneficiario().naoFormatado());
		// The reimbursed amount becomes the non-deductible portion of the holder's payment.
		assertEquals("300,00", titular.getParcelaNaoDedutivel().naoFormatado());
		Pagamento dependente = dec.getPagamentos().itens().get(1);
		assertEquals(Pagamento.DEPENDENTE, dependente.getTipo().naoFormatado());
		// A dependent's payment is linked by the dependent's name as registered in the
		// declaration.
		assertEquals("João da Silva", dependente.getDependenteOuAlimentando().naoFormatado());
		assertEquals("2400,00", dependente.getValorPago().naoFormatado());

		// A root element of the income statement is rejected by the health-plan reader.
		assertThrows(ImportacaoException.class, () -> importador.lerInforme("<informeRendimentos cpf=\"52998224725\"/>"));
	}
}
