/*
 * Delivers a filled income tax declaration to a reception server that the class starts once and
 * stops after all tests, then checks what comes back. Each test runs in its own temporary home and
 * data folder, with the facade's declaration cache cleared before and after. The helper completa
 * creates, fills and saves a declaration with no error pendencies. The tests then transmit it and
 * check the receipt number, the delivery and receipt files, the refusal that happens before
 * sending, and the amendment that reuses the first receipt number.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import recepcao.ServidorRecepcao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * A entrega da declaração, contra o substituto local do serviço de recepção (stubs/recepcao),
 * iniciado pelo teste na porta da propriedade recepcao.endereco: a declaração completa é
 * entregue e recebe o recibo; a que tem pendência de erro é recusada antes do envio; a
 * retificadora leva o número do recibo da primeira entrega.
 */
class TransmissaoDeclaracaoTest {

	/**
	 * All tests share this server and it is started only once, so whatever it has received carries
	 * over between tests. Each test therefore uses its own CPF (11, 12, 13), so that an earlier
	 * delivery cannot make a later original be refused as a duplicate.
	 */
	private static ServidorRecepcao servidor;

	@TempDir
	Path pasta;
	private String homeOriginal;

	@BeforeAll
	static void iniciarServidor() throws Exception {
		servidor = ServidorRecepcao.iniciar();
	}

	@AfterAll
	static void pararServidor() {
		servidor.parar();
	}

	@BeforeEach
	void usaPastaTemporaria() {
		// The previous home is saved for restaura. Pointing user.home and the data-folder property
		// at the per-test directory keeps every file that the facade and the transmission write
		// inside it.
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		// The cache is cleared so that a declaration cached by an earlier test with another folder
		// is not returned.
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@AfterEach
	void restaura() {
		System.setProperty("user.home", homeOriginal);
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/**
	 * Uma declaração completa sem pendências de erro: a identificação e o endereço do titular e
	 * um rendimento de pessoa jurídica, com o imposto a pagar em quota única, sem débito automático.
	 */
	static DeclaracaoIRPF completa(String cpf) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo("Maria da Silva");
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.COMPLETA);
		IRPFFacade.criarDeclaracao(id);
		// After creation the declaration is fetched back by CPF and filled on that instance, which
		// is the one later saved and transmitted.
		DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
		Contribuinte c = declaracao.getContribuinte();
		c.getDataNascimento().setConteudo("10/05/1980");
		c.getNaturezaOcupacao().setConteudo("11");
		c.getOcupacaoPrincipal().setConteudo("225");
		c.getDeclaracaoRetificadora().setConteudo(Contribuinte.ORIGINAL);
		c.getLogradouro().setConteudo("Esplanada dos Ministérios");
		c.getNumero().setConteudo("10");
		c.getUf().setConteudo("DF");
		c.getMunicipio().setConteudo("9701");
		c.getCep().setConteudo("70040000");
		// The new income item is filled first and then added to the collection explicitly.
		RendPJTitular rendimento = declaracao.getColecaoRendPJTitular().instanciaNovoObjeto();
		rendimento.getNIFontePagadora().setConteudo("11222333000181");
		rendimento.getNomeFontePagadora().setConteudo("Empresa Pagadora Ltda");
		rendimento.getRendRecebidoPJ().setConteudo("85000,00");
		rendimento.getImpostoRetidoFonte().setConteudo("9500,00");
		declaracao.getColecaoRendPJTitular().itens().add(rendimento);
		declaracao.getResumo().getCalculoImposto().getDebitoAutomatico().setConteudo(CalculoImposto.DEBITO_NAO_AUTORIZADO);
		IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
		return declaracao;
	}

	@Test
	void declaracaoCompletaEntregueRecebeRecibo() {
		DeclaracaoIRPF declaracao = completa(DeclaracoesTeste.cpf(11));
		// The message argument lists the pendencies, so a failure shows which fields block
		// delivery.
		assertTrue(TransmissaoDeclaracao.getPendenciasImpeditivas(declaracao).isEmpty(),
				TransmissaoDeclaracao.listar(TransmissaoDeclaracao.getPendenciasImpeditivas(declaracao)));

		String recibo = TransmissaoDeclaracao.transmitir(declaracao);

		// The receipt number must be exactly twelve digits, and the number itself is shown if it
		// is not.
		assertTrue(recibo.matches("\\d{12}"), recibo);
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		File rec = TransmissaoDeclaracao.getArquivoRecibo(id);
		assertTrue(TransmissaoDeclaracao.getArquivoEntrega(id).isFile());
		// Both the delivery file and the receipt file must be written, and the number read back
		// from the receipt file must be the one returned.
		assertEquals(recibo, TransmissaoDeclaracao.lerNumeroRecibo(rec));
		// O recibo confere (digests encadeados, trailer TC) e é desta declaração.
		new DeclaracaoArquivo("ARQ_IRPF", rec).verificarRecibo(id);
		// getUltimoRecibo is looked up by the unformatted CPF.
		assertEquals(recibo, TransmissaoDeclaracao.getUltimoRecibo(id.getCpf().naoFormatado()));
	}

	@Test
	void declaracaoComPendenciaDeErroERecusadaAntesDoEnvio() {
		DeclaracaoIRPF declaracao = completa(DeclaracoesTeste.cpf(12));
		// The birth date is cleared after the save, which leaves an error pendency on the object
		// passed to transmitir.
		declaracao.getContribuinte().getDataNascimento().clear();
		// The server's counter is read first so the test can prove the refusal happens before
		// anything is sent.
		int recebidas = servidor.getQuantidadeRecebida();

		ErroNegocioException erro = assertThrows(ErroNegocioException.class, () -> TransmissaoDeclaracao.transmitir(declaracao));

		assertTrue(erro.getMessage().startsWith("A declaração tem pendências que impedem a entrega"), erro.getMessage());
		assertEquals(recebidas, servidor.getQuantidadeRecebida(), "nada foi enviado");
		// A refused declaration must leave no delivery file behind.
		assertTrue(!TransmissaoDeclaracao.getArquivoEntrega(declaracao.getIdentificadorDeclaracao()).exists());
	}

	@Test
	void retificadoraLevaONumeroDoReciboDaPrimeiraEntrega() {
		String cpf = DeclaracoesTeste.cpf(13);
		DeclaracaoIRPF declaracao = completa(cpf);
		String primeiro = TransmissaoDeclaracao.transmitir(declaracao);
		// Uma segunda original do mesmo CPF é recusada pelo serviço.
		ErroNegocioException recusa = assertThrows(ErroNegocioException.class, () -> TransmissaoDeclaracao.transmitir(declaracao));
		// The service's refusal must name the amendment (retificadora) in its message.
		assertTrue(recusa.getMessage().contains("retificadora"), recusa.getMessage());

		// A mesma declaração como retificadora: o número do recibo anterior vem do recibo gravado.
		declaracao.getContribuinte().getDeclaracaoRetificadora().setConteudo(Contribuinte.RETIFICADORA);
		declaracao.getIdentificadorDeclaracao().getNumReciboDecRetif().clear();
		// The second transmission is sent as an amendment and must yield a different receipt.
		String segundo = TransmissaoDeclaracao.transmitir(declaracao);

		assertNotEquals(primeiro, segundo);
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		// transmitir has written the first receipt number back into the identifier.
		assertEquals(primeiro, id.getNumReciboDecRetif().naoFormatado());
		RegistroCampos identificacao = new DeclaracaoArquivo("ARQ_IRPF", TransmissaoDeclaracao.getArquivoEntrega(id)).lerRegistroIdentificacao();
		// The delivery file now holds the amendment, whose identification record carries the first
		// number in NR_CONTROLE_ORIGINAL; the value is trimmed before comparing.
		assertEquals(primeiro, identificacao.getCampo("NR_CONTROLE_ORIGINAL").asString().trim());
		assertNotNull(TransmissaoDeclaracao.lerNumeroRecibo(TransmissaoDeclaracao.getArquivoRecibo(id)));
		// The last receipt for the CPF is now the amendment's, not the original's.
		assertEquals(segundo, TransmissaoDeclaracao.getUltimoRecibo(cpf));
	}
}
