/*
 * Tests the declaration file round trip and its tamper checks. A filled test declaration is
 * written, read back and compared field by field, and an online copy is recovered and compared on
 * the sheets it carries. A changed amount in the serialized file and a changed name in the receipt
 * must both be refused. Each test redirects user.home and the declarations folder to its own
 * temporary folder and clears the declaration cache before and after, so saved files and cached
 * declarations never mix between tests. The dados helpers flatten a business object into a sorted
 * map from field path to unformatted content, and assertMesmosDados lists every difference between
 * two such maps.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ValorTotalizado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * O arquivo da declaração (layout ARQ_IRPF): a declaração exportada e importada de volta tem os
 * mesmos dados; uma linha alterada depois da gravação faz a importação ser recusada.
 */
class DeclaracaoArquivoTest {

	@TempDir
	Path pasta;
	/**
	 * Kept so that restaura can put the real user.home back.
	 */
	private String homeOriginal;

	@BeforeEach
	void usaPastaTemporaria() {
		homeOriginal = System.getProperty("user.home");
		// Because getPathUsuario builds on user.home, the log and the user data folder also move
		// into the temporary folder.
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@AfterEach
	void restaura() {
		System.setProperty("user.home", homeOriginal);
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@Test
	void gravadaELidaDeVoltaTemOsMesmosDados() throws Exception {
		DeclaracaoIRPF original = DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, "2024");
		File arquivo = pasta.resolve(DeclaracoesTeste.CPF + ".DEC").toFile();
		new DeclaracaoArquivo("ARQ_IRPF", arquivo).gravarCompleta(original.getIdentificadorDeclaracao());
		Map<String, String> antes = dados(original);

		// Deleting the stored declaration makes the data compared afterwards come only from the
		// file.
		IRPFFacade.excluirDeclaracao(DeclaracoesTeste.CPF);
		DeclaracaoArquivo leitura = new DeclaracaoArquivo("ARQ_IRPF", arquivo);
		// Reading takes three steps in this order: load the identifier from the file, create a
		// declaration for it, then import the records into it.
		IdentificadorDeclaracao id = leitura.loadDeclaracaoCompleta();
		IRPFFacade.criarDeclaracao(id);
		leitura.importarDeclaracao(id);
		Map<String, String> depois = dados(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF));

		// Guards against a trivial pass, since a mostly blank declaration would also compare
		// equal.
		assertTrue(antes.size() > 1000, "a declaração de teste preenche todas as fichas: " + antes.size());
		assertMesmosDados(antes, depois);
	}

	@Test
	void copiaOnLineRecuperadaTemOsDadosDasFichasQueLeva() throws Exception {
		DeclaracaoIRPF original = DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, "2024");
		byte[] arquivo = DeclarationSerializer.serializar(original).readAllBytes();
		// Only the sheets the online copy carries are compared, because the others are not in it.
		Map<String, String> antes = fichasDaCopia(dados(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF)));

		// A recuperação apaga a declaração gravada do CPF e a recria com o conteúdo do arquivo.
		DeclaracaoIRPF recuperada = DeclarationImporter.importar(new ByteArrayInputStream(arquivo), false, false, "A");
		// Clears the cache so the declaration is read again, not served from the cached original.
		IRPFFacade.limpaCacheDeclaracoes();
		Map<String, String> depois = fichasDaCopia(dados(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF)));

		assertEquals(2, recuperada.getDependentes().itens().size());
		assertMesmosDados(antes, depois);
	}

	/** Falha listando os campos que mudaram, com o conteúdo de antes e o de depois. */
	static void assertMesmosDados(Map<String, String> antes, Map<String, String> depois) {
		// The sorted union of both key sets counts a field missing on either side as a difference,
		// because Objects.equals compares the missing entry as null.
		java.util.Set<String> campos = new java.util.TreeSet<String>(antes.keySet());
		campos.addAll(depois.keySet());
		StringBuilder diferencas = new StringBuilder();
		int quantas = 0;
		for (String campo : campos) {
			if (!java.util.Objects.equals(antes.get(campo), depois.get(campo))) {
				quantas++;
				diferencas.append('\n').append(campo).append(": ").append(antes.get(campo)).append(" -> ").append(depois.get(campo));
			}
		}
		// The failure message lists each differing field as name: before -> after.
		assertEquals(0, quantas, quantas + " campos diferentes:" + diferencas);
	}

	/** As fichas que a cópia on-line (DeclaracaoArquivo.exportarDeclaracao) leva. */
	private static Map<String, String> fichasDaCopia(Map<String, String> dados) {
		Map<String, String> fichas = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : dados.entrySet()) {
			// Everything under a listed sheet is kept, plus the single field
			// /impostoPago/impostoComplementar; the \b stops a longer name, so /bens[0]/valor
			// matches but /bensX would not.
			if (e.getKey().matches("/(contribuinte|conjuge|dependentes|alimentandos|herdeiros|rendPJ|rendPFTitular|rendPFDependente|rendIsentos"
					+ "|rendTributacaoExclusiva|pagamentos|doacoes|colecaoEstatutoCriancaAdolescente|bens|dividas|resumo)\\b.*")
					|| e.getKey().equals("/impostoPago/impostoComplementar")) {
				fichas.put(e.getKey(), e.getValue());
			}
		}
		return fichas;
	}

	@Test
	void linhaAlteradaDepoisDeGravadaERecusada() throws Exception {
		DeclaracaoIRPF original = DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, "2024");
		String texto = new String(DeclarationSerializer.serializar(original).readAllBytes(), ArquivoRegistros.CHARSET);
		// O valor atual do primeiro bem: 250.000,00 passa a 950.000,00, sem mudar o digest da linha.
		String alterado = texto.replaceFirst("000000025000000", "000000095000000");
		assertTrue(!alterado.equals(texto));

		ImportacaoException erro = assertThrows(ImportacaoException.class, () -> DeclarationImporter
				.importar(new ByteArrayInputStream(alterado.getBytes(ArquivoRegistros.CHARSET)), false, false, "A"));
		// The refusal must say the file was altered and name record 27.
		assertTrue(erro.getMessage().contains("alterado"), erro.getMessage());
		assertTrue(erro.getMessage().contains("registro 27"), erro.getMessage());
	}

	@Test
	void reciboGravadoConfereELinhaTrocadaNaoConfere() throws Exception {
		DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, "2024");
		File dec = pasta.resolve(DeclaracoesTeste.CPF + ".DEC").toFile();
		DeclaracaoArquivo arquivo = new DeclaracaoArquivo("ARQ_IRPF", dec);
		// Saving a draft must also write a .REC receipt next to the .DEC file.
		arquivo.gravarRascunho(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF).getIdentificadorDeclaracao());
		File rec = pasta.resolve(DeclaracoesTeste.CPF + ".REC").toFile();
		assertTrue(rec.isFile());

		// The untouched receipt must verify without throwing.
		new DeclaracaoArquivo("ARQ_IRPF", rec).verificarRecibo(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF)
				.getIdentificadorDeclaracao());

		List<String> linhas = Files.readAllLines(rec.toPath(), ArquivoRegistros.CHARSET);
		// Changes the name in only the second line of the receipt; verification must then throw
		// ImportacaoException.
		linhas.set(1, linhas.get(1).replace("Maria", "Mario"));
		Files.write(rec.toPath(), linhas, ArquivoRegistros.CHARSET);
		assertThrows(ImportacaoException.class, () -> new DeclaracaoArquivo("ARQ_IRPF", rec)
				.verificarRecibo(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF).getIdentificadorDeclaracao()));
	}

	/** Os campos preenchidos pelo usuário (não os totais calculados), pelo caminho na declaração. */
	static Map<String, String> dados(ObjetoNegocio objeto) {
		Map<String, String> mapa = new TreeMap<String, String>();
		dados(objeto, "", mapa);
		// Marcas e datas da própria gravação.
		mapa.remove("/identificadorDeclaracao/dataUltimoAcesso");
		mapa.remove("/identificadorDeclaracao/inUtilizouSalvarRecuperarOnLine");
		// Como a declaração foi iniciada é do registro SR, que só vai na cópia on-line.
		mapa.remove("/identificadorDeclaracao/tpIniciada");
		return mapa;
	}

	private static void dados(ObjetoNegocio objeto, String caminho, Map<String, String> mapa) {
		for (Map.Entry<String, Object> parte : objeto.getPartesPorNome().entrySet()) {
			Object valor = parte.getValue();
			String nome = caminho + "/" + parte.getKey();
			// Computed totals and any part that is the declaration itself are skipped, so only
			// user-entered fields are compared.
			if (valor instanceof ValorTotalizado || valor instanceof DeclaracaoIRPF) {
				continue;
			}
			if (valor instanceof Informacao) {
				String conteudo = ((Informacao<?>) valor).naoFormatado();
				// Empty fields are left out, so an empty field and a missing one compare the same.
				if (!((Informacao<?>) valor).isVazio()) {
					mapa.put(nome, conteudo);
				}
			} else if (valor instanceof ObjetoNegocio) {
				dados((ObjetoNegocio) valor, nome, mapa);
			}
		}
		// Collection items are visited after the named parts, with their index in the path, for
		// example /dependentes[0]/nome.
		if (objeto instanceof Colecao) {
			int i = 0;
			for (Object item : ((Colecao<?>) objeto).itens()) {
				dados((ObjetoNegocio) item, caminho + "[" + i++ + "]", mapa);
			}
		}
	}

	static String texto(byte[] dados) {
		// ISO-8859-1 maps each byte to one character, so any byte sequence decodes without loss.
		return new String(dados, StandardCharsets.ISO_8859_1);
	}
}
