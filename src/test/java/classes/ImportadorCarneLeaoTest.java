/*
 * Tests the Carnê-Leão import into a declaration held in memory with one dependent. arquivo writes
 * a file with a CL header, two RM month records, one RP receipt record and a TL trailer through
 * RegistroCampos and ArquivoRegistros. The tests then import it with ImportacaoCarneLeao set to
 * replace data and to batch mode. The file's CPF decides whether the titular's or the dependent's
 * PF bookkeeping receives it. Altered files, files of another year and files of an unknown CPF
 * throw ImportacaoException and leave the data empty. The last test runs the batch action over a
 * stored, opened declaration and counts the imported and refused files.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * A importação do Carnê-Leão: os meses e os recebimentos de pessoas físicas do arquivo vão para a
 * escrituração de PF do titular ou do dependente do CPF do arquivo; o arquivo alterado, de outro
 * ano ou de um CPF estranho à declaração é recusado.
 */
class ImportadorCarneLeaoTest {

	/**
	 * The file's NR_CPF is compared with these two CPFs to choose whose bookkeeping receives the
	 * data.
	 */
	static final String TITULAR = "52998224725";
	static final String DEPENDENTE = "11144477735";

	@TempDir
	Path pasta;

	/**
	 * Not stored, so these tests need no data folder; only the batch test sets one.
	 */
	private static DeclaracaoIRPF declaracao() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(TITULAR);
		id.getNome().setConteudo("Maria da Silva");
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		dec.adicionaObservadoresCalculosLate();
		// The index returned by novoObjeto selects the new dependent, whose CPF is set so a
		// DEPENDENTE file is accepted.
		Dependente d = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		d.getNome().setConteudo("João da Silva");
		d.getCpfDependente().setConteudo(DEPENDENTE);
		return dec;
	}

	/** Um arquivo do Carnê-Leão do CPF, com aluguéis em março e maio e um recebimento de PF em março. */
	private File arquivo(String cpf, String ano) {
		// The name does not depend on ano, so the wrong-year file is refused for its
		// ANO_CALENDARIO content, and a second call for the same CPF overwrites the same file.
		File arquivo = pasta.resolve(cpf + "-CARNELEAO-2023-EXPORTA-IRPF2024.DEC").toFile();
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		RegistroCampos cabecalho = new RegistroCampos("ARQ_CL", "CL");
		cabecalho.getCampo("NR_CPF").setValor(cpf);
		cabecalho.getCampo("SISTEMA").setValor("CARNELEAO");
		cabecalho.getCampo("ANO_CALENDARIO").setValor(ano);
		registros.add(cabecalho);
		// Months 3 and 5 each get 2500,00 in rent and 110,25 of DARF paid; month 4 stays absent.
		for (int mes : new int[] { 3, 5 }) {
			RegistroCampos rm = new RegistroCampos("ARQ_CL", "RM");
			rm.getCampo("NR_CPF").setValor(cpf);
			rm.getCampo("NR_MES").setValor(mes);
			rm.getCampo("VR_ALUGUEIS").setValor("2500,00");
			rm.getCampo("VR_DARF_PAGO").setValor("110,25");
			registros.add(rm);
		}
		// A single receipt in month 3 from a third CPF; it becomes the one item of month 3 in
		// contasAno.
		RegistroCampos rp = new RegistroCampos("ARQ_CL", "RP");
		rp.getCampo("NR_CPF").setValor(cpf);
		rp.getCampo("NR_MES").setValor(3);
		rp.getCampo("CPF_TITULAR_PAGAMENTO").setValor("39053344705");
		rp.getCampo("VALOR").setValor("800,00");
		registros.add(rp);
		RegistroCampos trailer = new RegistroCampos("ARQ_CL", "TL");
		// The count includes the trailer itself: header, two RM, one RP and TL make 5.
		trailer.getCampo("QT_REGISTROS").setValor(registros.size() + 1);
		registros.add(trailer);
		ArquivoRegistros gravacao = new ArquivoRegistros("ARQ_CL", arquivo.getPath());
		gravacao.incluirRegistros(registros);
		gravacao.salvar();
		return arquivo;
	}

	@Test
	void carneLeaoPreencheAEscrituracaoDoTitularEDoDependente() throws Exception {
		DeclaracaoIRPF dec = declaracao();
		ImportacaoCarneLeao importacao = new ImportacaoCarneLeao();
		// With replacement on, importing the same file twice leaves 2500,00, not 5000,00.
		importacao.setSubstituirDados(true);
		importacao.setImportacaoEmLote(true);

		assertTrue(importacao.importarArquivo(arquivo(TITULAR, "2023"), dec));
		assertEquals("2500,00", dec.getRendPFTitular().getMes(3).getAlugueis().naoFormatado());
		assertEquals("110,25", dec.getRendPFTitular().getMes(5).getDarfPago().naoFormatado());
		// A month missing from the file stays empty.
		assertTrue(dec.getRendPFTitular().getMes(4).isVazio());
		assertEquals(1, dec.getRendPFTitular().getContasAno().getMes(3).itens().size());

		// Substituindo, importar o mesmo arquivo de novo não soma os valores.
		importacao.importarArquivo(arquivo(TITULAR, "2023"), dec);
		assertEquals("2500,00", dec.getRendPFTitular().getMes(3).getAlugueis().naoFormatado());

		// The dependent's file fills a new item of the dependents' collection instead of the
		// titular's months.
		assertTrue(importacao.importarArquivo(arquivo(DEPENDENTE, "2023"), dec));
		assertEquals(1, dec.getRendPFDependente().itens().size());
		ObjetoNegocio marco = EscritorRegistros.parte(dec.getRendPFDependente().itens().get(0), "marco");
		assertEquals("2500,00", ((MesRendPF) marco).getAlugueis().naoFormatado());
	}

	@Test
	void arquivoAlteradoDeOutroAnoOuDeOutroCpfERecusado() throws Exception {
		DeclaracaoIRPF dec = declaracao();
		ImportacaoCarneLeao importacao = new ImportacaoCarneLeao();
		importacao.setSubstituirDados(true);
		importacao.setImportacaoEmLote(true);

		File alterado = arquivo(TITULAR, "2023");
		List<String> linhas = Files.readAllLines(alterado.toPath(), ArquivoRegistros.CHARSET);
		// Line index 1 is the first RM record; swapping one six-digit run for another of the same
		// length makes the file fail as "alterado".
		linhas.set(1, linhas.get(1).replace("250000", "950000"));
		Files.write(alterado.toPath(), linhas, ArquivoRegistros.CHARSET);
		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> importacao.importarArquivo(alterado, dec));
		assertTrue(erro.getMessage().contains("alterado"), erro.getMessage());

		assertThrows(ImportacaoException.class, () -> importacao.importarArquivo(arquivo(TITULAR, "2022"), dec));
		// This CPF is neither the titular nor the dependent, and the message names it.
		erro = assertThrows(ImportacaoException.class, () -> importacao.importarArquivo(arquivo("39053344705", "2023"), dec));
		assertTrue(erro.getMessage().contains("39053344705"), erro.getMessage());
		// None of the three refused files wrote anything into the titular's March.
		assertTrue(dec.getRendPFTitular().getMes(3).isVazio());
	}

	/**
	 * Removes the folder property set only by the batch test, so it does not point later tests at
	 * a deleted folder.
	 */
	@AfterEach
	void restaura() {
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** Na ficha Importações: os arquivos são importados na declaração aberta e contados, sem mensagens. */
	@Test
	void importacaoEmLoteContaOsImportadosEOsRecusados() throws Exception {
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		IdentificadorDeclaracao id = declaracao().getIdentificadorDeclaracao();
		IRPFFacade.criarDeclaracao(id);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(TITULAR);
		// The opened declaration is the one the batch action imports into.
		IRPFFacade.abreDeclaracao(dec);
		File bom = arquivo(TITULAR, "2023");
		File outro = pasta.resolve("outro").toFile();
		outro.mkdirs();
		File deOutroAno = new File(outro, bom.getName());
		// The 2022 file uses the same name as the good one, so it is moved to another folder and
		// the good file is written again on the next line.
		java.nio.file.Files.move(arquivo(TITULAR, "2022").toPath(), deOutroAno.toPath());
		bom = arquivo(TITULAR, "2023");

		ImportacaoCarneLeao importacao = new ImportacaoCarneLeao();
		importacao.setSubstituirDados(true);
		importacao.setMultiplosArquivos(true);
		importacao.setArquivos(new File[] { bom, deOutroAno });
		importacao.setImportacaoEmLote(true);
		// Batch mode with two files: the 2022 one is counted as refused instead of ending the run.
		importacao.executarAcao(null);

		assertEquals(1, importacao.getQuantidadeImportados());
		assertEquals(1, importacao.getQuantidadeNaoImportados());
		// The cache is cleared so the month-5 value is read back from storage, showing the batch
		// import was saved.
		IRPFFacade.limpaCacheDeclaracoes();
		assertEquals("2500,00", IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular().getMes(5).getAlugueis().naoFormatado());
	}
}
