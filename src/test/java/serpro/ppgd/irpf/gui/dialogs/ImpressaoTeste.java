/*
 * Shared setup for the printing tests. It points user.home and the program's data, PDF and
 * transmitted folders at a temporary folder, with direct printing on. It saves a declaration with
 * known values through the facade and extracts the text of a generated PDF. prepararPastas must
 * run before gravarDeclaracao, and restaurar after each test: the original user.home is kept in a
 * static field between those two calls, and both clear the facade's declaration cache so that no
 * declaration from another folder is served.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import classes.ConfiguracaoImpressao;
import classes.TransmissaoDeclaracao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Apoio dos testes de impressão: a pasta temporária das declarações, dos PDF e do usuário, uma
 * declaração gravada pela fachada com valores conhecidos e a leitura do texto dos PDF.
 */
public final class ImpressaoTeste {

	/**
	 * Its formatted form, 529.982.247-25, is what the reports are checked for.
	 */
	public static final String CPF = "52998224725";
	public static final String NOME = "MARIA DA SILVA";
	/** O valor de um bem, que aparece na declaração impressa. */
	public static final String VALOR_BEM = "250.000,00";
	public static final String FONTE_PAGADORA = "EMPRESA TESTE LTDA";
	public static final String OPERADORA = "OPERADORA SAUDE SA";

	/**
	 * Value of user.home before prepararPastas, kept until restaurar puts it back; it stays null
	 * if prepararPastas never ran.
	 */
	private static String homeOriginal;

	private ImpressaoTeste() {
	}

	/** Dados, PDF e a pasta do usuário na pasta temporária; impressão direta (sem perguntas). */
	public static void prepararPastas(Path pasta) {
		// The original is read before it is overwritten, so that restaurar can put back the real
		// home folder.
		homeOriginal = System.getProperty("user.home");
		System.setProperty("user.home", pasta.toString());
		FabricaUtilitarios.getProperties().setProperty(IRPFFacade.PROPRIEDADE_PASTA, pasta.resolve("dados").toString());
		FabricaUtilitarios.getProperties().setProperty(ConfiguracaoImpressao.PROPRIEDADE_PASTA, pasta.resolve("pdf").toString());
		// "true" makes reports go straight to the PDF folder without a save dialog, which a test
		// could not answer.
		FabricaUtilitarios.getProperties().setProperty(ConfiguracaoImpressao.PROPRIEDADE_DIRETA, "true");
		FabricaUtilitarios.getProperties().setProperty(TransmissaoDeclaracao.PROPRIEDADE_PASTA, pasta.resolve("transmitidas").toString());
		// Clearing the cache makes the facade load declarations from the new data folder instead
		// of keeping ones already read.
		IRPFFacade.limpaCacheDeclaracoes();
	}

	public static void restaurar() {
		// If prepararPastas was never called there is nothing to restore, and user.home is left as
		// it is.
		if (homeOriginal != null) {
			System.setProperty("user.home", homeOriginal);
		}
		for (String propriedade : new String[] { IRPFFacade.PROPRIEDADE_PASTA, ConfiguracaoImpressao.PROPRIEDADE_PASTA,
				ConfiguracaoImpressao.PROPRIEDADE_DIRETA, TransmissaoDeclaracao.PROPRIEDADE_PASTA }) {
			// The four properties are removed rather than set back, so later code falls back to
			// whatever default it uses when they are unset.
			FabricaUtilitarios.getProperties().remove(propriedade);
		}
		IRPFFacade.limpaCacheDeclaracoes();
	}

	/**
	 * Cria e grava uma declaração com um dependente, um rendimento de PJ de 50.000,00, um bem de
	 * 250.000,00, um pagamento a plano de saúde de 1.500,00 e uma doação ao ECA de 300,00.
	 */
	public static IdentificadorDeclaracao gravarDeclaracao(String cpf, String nome) {
		// A new identifier with CPF, name and full declaration type is enough for the facade to
		// create the declaration, which is then fetched back by CPF to fill in.
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(cpf);
		id.getNome().setConteudo(nome);
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.COMPLETA);
		IRPFFacade.criarDeclaracao(id);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
		dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
		dec.getContribuinte().getDdd().setConteudo("61");
		dec.getContribuinte().getTelefone().setConteudo("33334444");

		// Each item is created by its collection and then added to itens(); the values are entered
		// without thousands separators.
		Dependente dependente = dec.getDependentes().instanciaNovoObjeto();
		dependente.getNome().setConteudo("JOAO DA SILVA");
		dependente.getCpfDependente().setConteudo("11144477735");
		dependente.getCodigo().setConteudo("21");
		dec.getDependentes().itens().add(dependente);

		RendPJTitular rendimento = dec.getColecaoRendPJTitular().instanciaNovoObjeto();
		rendimento.getNIFontePagadora().setConteudo("11222333000181");
		rendimento.getNomeFontePagadora().setConteudo(FONTE_PAGADORA);
		rendimento.getRendRecebidoPJ().setConteudo("50000,00");
		rendimento.getImpostoRetidoFonte().setConteudo("4000,00");
		dec.getColecaoRendPJTitular().itens().add(rendimento);

		Bem bem = dec.getBens().instanciaNovoObjeto();
		bem.getCodigo().setConteudo("11");
		bem.getPais().setConteudo("105");
		bem.getDiscriminacao().setConteudo("APARTAMENTO EM BRASILIA");
		bem.getValorExercicioAtual().setConteudo("250000,00");
		dec.getBens().itens().add(bem);

		Pagamento plano = dec.getPagamentos().instanciaNovoObjeto();
		plano.getCodigo().setConteudo("26");
		plano.getTipo().setConteudo(Pagamento.TITULAR);
		plano.getNiBeneficiario().setConteudo("11222333000181");
		plano.getNomeBeneficiario().setConteudo(OPERADORA);
		plano.getValorPago().setConteudo("1500,00");
		dec.getPagamentos().itens().add(plano);

		EstatutoCriancaAdolescente doacao = dec.getColecaoEstatutoCriancaAdolescente().instanciaNovoObjeto();
		doacao.getTipoFundo().setConteudo(EstatutoCriancaAdolescente.NACIONAL);
		doacao.getValor().setConteudo("300,00");
		dec.getColecaoEstatutoCriancaAdolescente().itens().add(doacao);

		// Saving writes the declaration to the data folder, where the reports read it from their
		// data file path.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		// The identifier is taken from the saved declaration, the one whose data file the reports
		// open.
		return dec.getIdentificadorDeclaracao();
	}

	/** O texto de todas as páginas do PDF; falha se o arquivo não é um PDF. */
	public static String textoPdf(File pdf) throws IOException {
		byte[] bytes = Files.readAllBytes(pdf.toPath());
		// Files shorter than five bytes, or not starting with the "%PDF-" header, are rejected
		// before parsing, so a report that wrote something else fails with a clear message.
		if (bytes.length < 5 || !new String(bytes, 0, 5, "ISO-8859-1").equals("%PDF-")) {
			throw new IOException("Não é um PDF: " + pdf);
		}
		PdfReader leitor = new PdfReader(bytes);
		PdfTextExtractor extrator = new PdfTextExtractor(leitor);
		StringBuilder texto = new StringBuilder();
		// Pages are numbered from 1 in PdfReader; each page's text is followed by a newline so
		// that words at the end of one page and the start of the next stay apart.
		for (int pagina = 1; pagina <= leitor.getNumberOfPages(); pagina++) {
			texto.append(extrator.getTextFromPage(pagina)).append('\n');
		}
		return texto.toString();
	}
}
