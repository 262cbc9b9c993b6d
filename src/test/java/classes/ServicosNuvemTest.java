/*
 * Tests the on-line services against a local ServidorNuvem started once for the whole class and
 * stopped at the end. Each test gets its own temporary home and data folder, and the open
 * declaration is closed afterwards. salvarOnLine fills and opens a declaration, creates the
 * keyword by sending the compressed serialized declaration, and then saves on-line. Each service
 * call needs a fresh captcha, whose answer the server gives. The cases cover recovery into an
 * empty folder, refusal of a wrong keyword or captcha answer, an informe fetched by QR code, and
 * the DARF calculation.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nuvem.ServidorNuvem;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.irpf.gui.DeclaracaoAbertaTeste;
import serpro.ppgd.irpf.nuvem.AssinaturaDeclaracao;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.CriarPalavraChaveModel;
import serpro.ppgd.irpf.nuvem.InformarPalavraChaveModel;
import serpro.ppgd.irpf.nuvem.RetornoDarf;
import serpro.ppgd.irpf.nuvem.ServicoNuvem;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.qrcode.QRCodeUtil;

/**
 * Os serviços on-line pelo programa, contra o substituto local do serviço (stubs/nuvem), que o
 * teste inicia na porta da propriedade nuvem.endereco: salvar on-line (criando a palavra-chave
 * na primeira vez), recuperar numa cópia nova, a palavra-chave errada recusada, o informe pelo
 * QR Code e os valores do DARF.
 */
class ServicosNuvemTest {

	/**
	 * The same keyword is used to create, save and recover, so a recovery succeeds only with this
	 * value.
	 */
	private static final String PALAVRA_CHAVE = "Chave2024";
	/** Um segundo CPF, para o teste da recusa não depender da ordem dos testes. */
	private static final String OUTRO_CPF = DeclaracoesTeste.cpf(7);
	/**
	 * Shared by every test; it keeps the keywords and informes registered by earlier tests.
	 */
	private static ServidorNuvem servidor;

	@TempDir
	Path pasta;
	private String homeOriginal;

	@BeforeAll
	static void iniciarServidor() throws Exception {
		// Started before any test so the service calls reach the local server.
		servidor = ServidorNuvem.iniciar();
	}

	@AfterAll
	static void pararServidor() {
		servidor.parar();
	}

	@BeforeEach
	void usaPastaTemporaria() {
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		IRPFFacade.limpaCacheDeclaracoes();
	}

	@AfterEach
	void restaura() {
		// The declaration is closed first, while the data folder property still points at the test
		// folder.
		DeclaracaoAbertaTeste.fechar();
		System.setProperty("user.home", homeOriginal);
		FabricaUtilitarios.getProperties().remove(IRPFFacade.PROPRIEDADE_PASTA);
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/** Um captcha novo, com a resposta que a imagem mostra. */
	private static Captcha captcha(InformarPalavraChaveModel modelo) {
		Captcha captcha = ServicoNuvem.obterCaptcha();
		// The server gives the captcha's answer by its id, so the request passes the captcha check
		// without reading the image.
		modelo.getRespostaCaptcha().setConteudo(servidor.respostaDoCaptcha(captcha.getIdCaptcha()));
		return captcha;
	}

	/** Cria a palavra-chave da declaração aberta (enviando-a) e a salva de novo on-line. */
	private static DeclaracaoIRPF salvarOnLine(String cpf) throws Exception {
		DeclaracaoIRPF declaracao = DeclaracoesTeste.preenchida(cpf, "2024");
		// The declaration must be open because the save task takes its CPF from the open
		// declaration.
		DeclaracaoAbertaTeste.abrir(declaracao);

		CriarPalavraChaveModel criar = new CriarPalavraChaveModel();
		criar.getCpf().setConteudo(cpf);
		criar.getDataNascimento().setConteudo(declaracao.getContribuinte().getDataNascimento().naoFormatado());
		criar.setPalavraChave(PALAVRA_CHAVE.toCharArray());
		Captcha captchaCriar = captcha(criar);
		// The first send creates the keyword and carries the serialized, compressed declaration.
		ServicoNuvem.criarPalavraChave(AssinaturaDeclaracao.compactarDeclaracao(DeclarationSerializer.serializar(declaracao)),
				captchaCriar, criar);

		InformarPalavraChaveModel salvar = new InformarPalavraChaveModel();
		salvar.setPalavraChave(PALAVRA_CHAVE.toCharArray());
		Captcha captchaSalvar = captcha(salvar);
		// A second save with a new captcha, through the task used by the screen.
		assertTrue(new SaveOnlineDeclarationTask(captchaSalvar, salvar, null).executarOperacao(captchaSalvar, salvar));
		assertEquals(cpf, salvar.getCpf().naoFormatado(), "o CPF é o da declaração aberta");
		return declaracao;
	}

	@Test
	void salvaOnLineERecuperaNumaCopiaNovaIgualASalva() throws Exception {
		salvarOnLine(DeclaracoesTeste.CPF);
		// The declaration is serialized before it is deleted, for the byte-for-byte comparison at
		// the end.
		String salva = new String(DeclarationSerializer.serializar(IRPFFacade.getInstancia()
				.recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF)).readAllBytes(), ArquivoRegistros.CHARSET);
		DeclaracaoAbertaTeste.fechar();
		// Closed and deleted so the recovery has to create the declaration from the cloud copy.
		IRPFFacade.excluirDeclaracao(DeclaracoesTeste.CPF);
		assertTrue(!IRPFFacade.existeDeclaracao(DeclaracoesTeste.CPF));

		InformarPalavraChaveModel modelo = new InformarPalavraChaveModel();
		modelo.getCpf().setConteudo(DeclaracoesTeste.CPF);
		modelo.setPalavraChave(PALAVRA_CHAVE.toCharArray());
		Captcha captcha = captcha(modelo);
		assertTrue(new RecoverCloudDeclarationAction(captcha, modelo, null, false, true, DemonstrativeKind.AJUSTE.getLabel())
				.executarOperacao(captcha, modelo));

		assertTrue(IRPFFacade.existeDeclaracao(DeclaracoesTeste.CPF));
		IRPFFacade.limpaCacheDeclaracoes();
		DeclaracaoIRPF recuperada = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(DeclaracoesTeste.CPF);
		assertEquals("Maria da Silva", recuperada.getIdentificadorDeclaracao().getNome().naoFormatado());
		assertEquals(2, recuperada.getDependentes().itens().size());
		assertEquals("250000,00", recuperada.getBens().itens().get(0).getValorExercicioAtual().naoFormatado());
		String recuperadaArquivo = new String(DeclarationSerializer.serializar(recuperada).readAllBytes(), ArquivoRegistros.CHARSET);
		// The same serialization of the saved and the recovered declaration shows the data came
		// back unchanged.
		assertEquals(salva, recuperadaArquivo, "a declaração recuperada é a salva");
	}

	@Test
	void palavraChaveOuCaptchaErradosSaoRecusados() throws Exception {
		// A separate CPF, so this test's keyword exists whichever test runs first.
		salvarOnLine(OUTRO_CPF);

		InformarPalavraChaveModel modelo = new InformarPalavraChaveModel();
		modelo.getCpf().setConteudo(OUTRO_CPF);
		modelo.setPalavraChave("Errada2024".toCharArray());
		Captcha captcha = captcha(modelo);
		ErroDarfException erro = assertThrows(ErroDarfException.class, () -> ServicoNuvem.recuperarPalavraChave(captcha, modelo));
		assertEquals("Palavra-chave incorreta.", erro.getMessage());

		modelo.setPalavraChave(PALAVRA_CHAVE.toCharArray());
		Captcha outro = captcha(modelo);
		// Overwrites the answer the server gave, so the captcha check fails even though the
		// keyword is right.
		modelo.getRespostaCaptcha().setConteudo("XXXXXX");
		erro = assertThrows(ErroDarfException.class, () -> ServicoNuvem.recuperarPalavraChave(outro, modelo));
		assertTrue(erro.getMessage().contains("não conferem com os da imagem"), erro.getMessage());
	}

	@Test
	void informeDoQrCodeEntraNaFichaDeRendimentosPJ() throws Exception {
		DeclaracaoIRPF declaracao = DeclaracoesTeste.preenchida(DeclaracoesTeste.CPF, "2024");
		DeclaracaoAbertaTeste.abrir(declaracao);
		servidor.registrarInforme("ABC123", "<informeRendimentos anoCalendario=\"2023\" cpf=\"" + DeclaracoesTeste.CPF + "\">"
				+ "<fontePagadora ni=\"11222333000181\" nome=\"EMPRESA DO INFORME\" rendimentos=\"54321,00\""
				+ " previdenciaOficial=\"5000,00\" impostoRetido=\"3210,00\" decimoTerceiro=\"0\" irrfDecimoTerceiro=\"0\"/>"
				+ "</informeRendimentos>");

		// O caminho de ImportacaoQRCode, sem a pré-visualização da tela: busca, decodifica, converte e aplica.
		String conteudo = ServicoNuvem.obterInformeRecuperacao(DeclaracoesTeste.CPF, "ABC123");
		// The QR code content is decoded to XML and converted before the informe importer reads
		// it.
		String xml = new DeclarationImporter().converterXml(QRCodeUtil.decodificarXMLToString(conteudo));
		ImportadorInformeRendimentos importador = new ImportadorInformeRendimentos();
		importador.aplicar(importador.lerInforme(xml), declaracao);

		// The paying source is looked up by its NI, because the list also holds the two sources
		// preenchida added.
		RendPJTitular rendimento = null;
		for (RendPJTitular r : declaracao.getColecaoRendPJTitular().itens()) {
			if (r.getNIFontePagadora().naoFormatado().equals("11222333000181")) {
				rendimento = r;
			}
		}
		assertNotNull(rendimento, "a fonte pagadora do informe está na ficha");
		assertEquals("54321,00", rendimento.getRendRecebidoPJ().naoFormatado());

		// An unknown code is refused with "Código não encontrado".
		ErroDarfException erro = assertThrows(ErroDarfException.class,
				() -> ServicoNuvem.obterInformeRecuperacao(DeclaracoesTeste.CPF, "NAOEXISTE"));
		assertTrue(erro.getMessage().contains("Código não encontrado"), erro.getMessage());
	}

	@Test
	void darfDaTerceiraQuotaPagaComAtrasoTemJurosEMulta() throws Exception {
		SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
		// 3ª quota: vence no último dia útil de junho de 2024 (28/06); paga em 08/07/2024.
		RetornoDarf darf = ServicoNuvem.calcularDarf(DeclaracoesTeste.CPF, data.parse("31/12/2023"), "1000,00",
				data.parse("08/07/2024"), 3);
		// 28/06/2024 to 08/07/2024 is 10 days late.
		assertEquals("28/06/2024", darf.getVencimento());
		assertEquals("31/07/2024", darf.getDtLimitePagamento());
		assertEquals(0, new BigDecimal("1000.00").compareTo(darf.getSaldoDevedorImposto()));
		// Juros: maio e junho (2%) mais 1% no mês do pagamento; multa: 10 dias x 0,33%.
		assertEquals(0, new BigDecimal("30.00").compareTo(darf.getSaldoDevedorJuros()));
		assertEquals(0, new BigDecimal("33.00").compareTo(darf.getSaldoDevedorMulta()));
		assertNotNull(darf.getNome());

		// A 1ª quota paga no prazo não tem acréscimos.
		RetornoDarf primeira = ServicoNuvem.calcularDarf(DeclaracoesTeste.CPF, data.parse("31/12/2023"), "1000,00",
				data.parse("15/04/2024"), 1);
		// Paid on 15/04/2024, the first quota has zero interest and fine.
		assertEquals(0, BigDecimal.ZERO.compareTo(primeira.getSaldoDevedorJuros()));
		assertEquals(0, BigDecimal.ZERO.compareTo(primeira.getSaldoDevedorMulta()));
	}
}
