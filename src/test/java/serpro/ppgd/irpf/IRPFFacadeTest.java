/*
 * Checks how the facade stores declarations on disk: create, save, list, open, detect a tampered
 * file, restore it from backup, and delete. It also checks the bens total and the validator that
 * refuses the titular's CPF for a dependent. Each test works in a temporary home and data folder,
 * with the facade's declaration cache cleared before and after. criaPreenchida builds the same
 * filled declaration in memory without saving it.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * A declaração guardada em disco pela fachada: criar, gravar, listar, abrir, corromper e
 * restaurar, excluir; totais e validadores que o modelo registra.
 */
class IRPFFacadeTest {

	static final String CPF = "52998224725";

	@TempDir
	Path pasta;
	private String homeOriginal;

	@BeforeEach
	void usaPastaTemporaria() {
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		// Pointing the data-folder property at the temporary directory keeps every saved,
		// backed-up and deleted file inside it.
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		// The cache is cleared so the facade does not return a declaration cached by another test.
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@AfterEach
	void restaura() {
		System.setProperty("user.home", homeOriginal);
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	private static DeclaracaoIRPF criaPreenchida() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(CPF);
		id.getNome().setConteudo("Maria da Silva");
		IRPFFacade.criarDeclaracao(id);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF);
		dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
		// novoObjeto returns the index of the item it appends, and that item is then fetched to be
		// filled.
		Dependente dependente = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		dependente.getNome().setConteudo("João da Silva");
		dependente.getCpfDependente().setConteudo("11144477735");
		RendPJTitular fonte = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		fonte.getNIFontePagadora().setConteudo("11222333000181");
		fonte.getRendRecebidoPJ().setConteudo("60.000,00");
		Bem bem = dec.getBens().itens().get(dec.getBens().novoObjeto());
		bem.getDiscriminacao().setConteudo("Apartamento");
		bem.getValorExercicioAtual().setConteudo("250.000,00");
		return dec;
	}

	@Test
	void criaGravaListaEAbreComTodosOsCampos() {
		DeclaracaoIRPF dec = criaPreenchida();
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		// Clearing the cache after the save makes the listing and the opening below read from
		// disk.
		IRPFFacade.limpaCacheDeclaracoes();

		assertEquals(1, IRPFFacade.getListaIdDeclaracoes().recuperarLista().size());
		assertEquals("Maria da Silva", IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0).getNome().naoFormatado());
		IRPFFacade.abreDeclaracao(IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0));
		DeclaracaoIRPF lida = IRPFFacade.getInstancia().getDeclaracao();

		assertEquals(CPF, IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
		// Unformatted values drop the separators: 10/05/1980 reads back as 10051980 and 60.000,00
		// as 60000,00.
		assertEquals("10051980", lida.getContribuinte().getDataNascimento().naoFormatado());
		assertEquals("João da Silva", lida.getDependentes().itens().get(0).getNome().naoFormatado());
		assertEquals("60000,00", lida.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().naoFormatado());
		// With a single bem of 250.000,00, the total equals its value.
		assertEquals("250000,00", lida.getBens().getTotalExercicioAtual().naoFormatado());
	}

	@Test
	void arquivoCorrompidoEhRestauradoDaCopia() throws Exception {
		DeclaracaoIRPF dec = criaPreenchida();
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		IRPFFacade.getInstancia().fazerBackup(dec.getIdentificadorDeclaracao());
		File arquivo = dec.getIdentificadorDeclaracao().getPathArquivo();
		// The saved file is text, so changing Apartamento to Casa alters its contents and the
		// stored hash no longer matches.
		Files.writeString(arquivo.toPath(), Files.readString(arquivo.toPath()).replace("Apartamento", "Casa"));
		IRPFFacade.limpaCacheDeclaracoes();

		// The listing still shows the tampered declaration; the hash failure comes only when it is
		// opened.
		assertEquals(CPF, IRPFFacade.getListaIdDeclaracoes().recuperarLista().get(0).getCpf().naoFormatado());
		HashInvalidoException erro = assertThrows(HashInvalidoException.class,
				() -> IRPFFacade.abreDeclaracao(dec.getIdentificadorDeclaracao()));
		// The exception carries the file path, and that path is what restaurarBackup takes.
		IRPFFacade.getInstancia().restaurarBackup(erro.getPathArquivo());
		IRPFFacade.abreDeclaracao(dec.getIdentificadorDeclaracao());
		assertEquals("Apartamento", IRPFFacade.getInstancia().getDeclaracao().getBens().itens().get(0).getDiscriminacao().naoFormatado());

		IRPFFacade.excluirDeclaracao(CPF);
		assertFalse(IRPFFacade.existeDeclaracao(CPF));
		assertTrue(IRPFFacade.getListaIdDeclaracoes().recuperarLista().isEmpty());
		// Deleting the declaration also removes its backup, so a second restore fails.
		assertThrows(BackupInexistenteException.class, () -> IRPFFacade.getInstancia().restaurarBackup(erro.getPathArquivo()));
	}

	@Test
	void totalAcompanhaItensEValidadorRegistradoRecusaCpf() {
		DeclaracaoIRPF dec = criaPreenchida();
		Bem outro = dec.getBens().itens().get(dec.getBens().novoObjeto());
		outro.getValorExercicioAtual().setConteudo("50.000,00");
		// Adding a bem of 50.000,00 raises the total to 300000,00, and removing it brings the
		// total back to 250000,00.
		assertEquals("300000,00", dec.getBens().getTotalExercicioAtual().naoFormatado());
		dec.getBens().remove(outro);
		assertEquals("250000,00", dec.getBens().getTotalExercicioAtual().naoFormatado());

		Dependente dependente = dec.getDependentes().itens().get(0);
		dependente.getCpfDependente().setConteudo(CPF);
		// The dependent's CPF is set to the titular's, and validar is called explicitly before
		// isValido is read.
		dependente.getCpfDependente().validar();
		assertFalse(dependente.getCpfDependente().isValido(), "CPF do titular num dependente");
	}
}
