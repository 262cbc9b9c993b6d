package classes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.declaracao.assistida.ImportadorInformeAb;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ImportadorInformeRendimentos;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;

/**
 * Importa arquivos de declaração (layout ARQ_IRPF, por DeclaracaoArquivo) para as declarações
 * gravadas: a do exercício anterior, cujos dados passam a uma declaração nova deste exercício, a
 * pré-preenchida deste exercício (o arquivo .DEC ou o .zip que o contém) e a cópia recuperada
 * on-line.
 */
public class DeclarationImporter {

	/**
	 * The same layout name is given to every reader, ArquivoRegistros as well as
	 * DeclaracaoArquivo.
	 */
	private static final String LAYOUT = "ARQ_IRPF";

	public DeclarationImporter() {
	}

	/**
	 * O identificador da declaração do arquivo. Com doExercicio (pré-preenchida), o arquivo tem de
	 * ser deste exercício e o identificador é o do arquivo; sem ele, do exercício anterior, e o
	 * identificador é o da declaração nova deste exercício para o mesmo CPF.
	 */
	public IdentificadorDeclaracao lerIdentificador(File arquivo, boolean doExercicio) throws ImportacaoException, IOException {
		File declaracao = arquivoDeclaracao(arquivo);
		try {
			DeclaracaoArquivo dec = new DeclaracaoArquivo(LAYOUT, declaracao);
			String exercicio = dec.lerRegistroHeader().getCampo("EXERCICIO").asString();
			String esperado = doExercicio ? ConstantesGlobais.EXERCICIO : ConstantesGlobais.EXERCICIO_ANTERIOR;
			// The header's EXERCICIO is compared as text, so a file of another year is rejected
			// before the rest is loaded.
			if (!esperado.equals(exercicio)) {
				throw new ImportacaoException("O arquivo " + arquivo.getName() + " não é de uma declaração do exercício " + esperado + ".");
			}
			// The pre-filled file loads the full declaration; a previous-year file only the basic
			// identification.
			IdentificadorDeclaracao id = doExercicio ? dec.loadDeclaracaoCompleta() : dec.loadDeclaracaoBasica();
			if (id.getCpf().isVazio()) {
				throw new ImportacaoException("O arquivo " + arquivo.getName() + " não traz o CPF do contribuinte.");
			}
			return id;
		} catch (IllegalArgumentException e) {
			throw new ImportacaoException("O arquivo " + arquivo.getName() + " não é um arquivo de declaração válido.", e);
		} finally {
			// Runs on success and failure alike, removing a .DEC extracted from a .zip.
			apagarTemporario(arquivo, declaracao);
		}
	}

	/** Se já há declaração deste exercício gravada para o CPF do arquivo. */
	public boolean existeDeclaracao(File arquivo, boolean doExercicio) throws ImportacaoException, IOException {
		// Reads the whole identifier only to get the CPF.
		return IRPFFacade.existeDeclaracao(lerIdentificador(arquivo, doExercicio).getCpf().naoFormatado());
	}

	/**
	 * Importa o arquivo para a declaração deste exercício do CPF dele, que é criada se ainda não
	 * existe, e devolve o seu identificador. Com doExercicio (pré-preenchida), todos os dados do
	 * arquivo; sem ele, os que passam de um ano para o outro (DeclaracaoArquivo.importarDadosArquivo).
	 */
	public IdentificadorDeclaracao importarDeclaracao(File arquivo, DemonstrativeKind tipo, boolean doExercicio)
			throws ImportacaoException, IOException {
		IdentificadorDeclaracao lido = lerIdentificador(arquivo, doExercicio);
		String cpf = lido.getCpf().naoFormatado();
		// Extracted again here, since lerIdentificador already deleted its own copy.
		File declaracaoArquivo = arquivoDeclaracao(arquivo);
		try {
			// An existing declaration is kept and imported into, not replaced.
			if (!IRPFFacade.existeDeclaracao(cpf)) {
				lido.getTipoDeclaracaoAES().setConteudo(tipo.getLabel());
				IRPFFacade.criarDeclaracao(lido);
			}
			DeclaracaoArquivo dec = new DeclaracaoArquivo(LAYOUT, declaracaoArquivo);
			DeclaracaoIRPF declaracao;
			if (doExercicio) {
				declaracao = dec.importarDeclaracao(dec.loadDeclaracaoCompleta());
			} else {
				// Previous-year data go into this year's stored declaration for the same CPF,
				// which is then reloaded so the imported data are what gets saved.
				IdentificadorDeclaracao destino = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf).getIdentificadorDeclaracao();
				dec.importarDadosArquivo(destino, tipo);
				declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
			}
			IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
			// Set on the identifier that is saved; the exercise is forced to this year because a
			// previous-year file carries the previous one.
			id.getTipoDeclaracaoAES().setConteudo(tipo.getLabel());
			id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
			if (doExercicio) {
				id.getPrepreenchida().setConteudo(Logico.SIM);
				id.getInUtilizouPGD().setConteudo(Logico.SIM);
			}
			IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
			// Cleared after saving so the list of declarations is read again.
			IRPFFacade.limpaCacheDeclaracoes();
			return id;
		} catch (IllegalArgumentException e) {
			throw new ImportacaoException("O arquivo " + arquivo.getName() + " não é um arquivo de declaração válido.", e);
		} finally {
			apagarTemporario(arquivo, declaracaoArquivo);
		}
	}

	/**
	 * O informe recuperado pelo código QR ou on-line, conferido e normalizado para o formato de
	 * ImportadorInformeRendimentos (XML com raiz "informeRendimentos" ou "informes").
	 */
	public String converterXml(String xml) throws IOException, ImportacaoException {
		if (xml == null || xml.trim().isEmpty()) {
			throw new ImportacaoException("O informe recuperado está vazio.");
		}
		Document doc;
		try {
			// Trimmed because an XML declaration must open the document; leading whitespace would
			// make the parser reject it.
			doc = ImportadorInformeAb.novoLeitorXml().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new ImportacaoException("O informe recuperado não está num formato válido.", e);
		}
		String raiz = doc.getDocumentElement().getTagName();
		// Either root is accepted: a single informe or a list of them.
		if (!ImportadorInformeRendimentos.RAIZ.equals(raiz) && !ImportadorInformeRendimentos.RAIZ_LISTA.equals(raiz)) {
			throw new ImportacaoException("O conteúdo recuperado não é um informe de rendimentos.");
		}
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			// The returned text's XML declaration names UTF-8.
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter saida = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(saida));
			return saida.toString();
		} catch (Exception e) {
			// Content problems above are ImportacaoException; only a failure to write the XML is
			// an IOException.
			throw new IOException("Erro ao converter o informe recuperado.", e);
		}
	}

	/**
	 * Cria (ou, com ajuste, atualiza) a declaração do arquivo recebido da recuperação on-line, que
	 * é o gravado por DeclarationSerializer. Com retificadora, ela passa a ser retificadora; tipo é
	 * o tipo (A, E ou S) da declaração.
	 */
	public static DeclaracaoIRPF importar(InputStream dados, boolean ajuste, boolean retificadora, String tipo)
			throws IOException, ImportacaoException {
		File temporario = File.createTempFile("IRPF-recuperada", ".DEC");
		try {
			// REPLACE_EXISTING is needed because createTempFile has already created the file;
			// without it Files.copy would fail.
			Files.copy(dados, temporario.toPath(), StandardCopyOption.REPLACE_EXISTING);
			try {
				// A cópia tem de chegar íntegra: os digests das linhas são conferidos antes da leitura.
				ArquivoRegistros conferencia = new ArquivoRegistros(LAYOUT, temporario.getPath());
				conferencia.carregar();
				conferencia.verificarIntegridade();
				// Reached only after the integrity check passed.
				DeclaracaoIRPF declaracao = new DeclaracaoArquivo(LAYOUT, temporario).criarDeclaracao(ajuste, true, tipo);
				if (retificadora) {
					String cpf = declaracao.getIdentificadorDeclaracao().getCpf().naoFormatado();
					// Reloaded from storage by CPF so the flag is set and saved on the stored
					// declaration.
					declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf);
					declaracao.getIdentificadorDeclaracao().getDeclaracaoRetificadora().setConteudo(Logico.SIM);
					IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
				}
				return declaracao;
			} catch (IllegalArgumentException e) {
				throw new ImportacaoException("A declaração recuperada não está num formato válido.", e);
			}
		} finally {
			// The temporary copy is deleted on every path, failures included.
			temporario.delete();
		}
	}

	/**
	 * O arquivo da declaração: o próprio arquivo ou, se é um .zip (pré-preenchida), a primeira
	 * entrada .DEC dele, extraída para um arquivo temporário.
	 */
	static File arquivoDeclaracao(File arquivo) throws ImportacaoException, IOException {
		if (!arquivo.isFile()) {
			throw new ImportacaoException("Arquivo " + arquivo.getName() + " não encontrado.");
		}
		// A plain .DEC is used in place and is never deleted by apagarTemporario.
		if (!ImportadorPrepreenchida.isZip(arquivo)) {
			return arquivo;
		}
		List<File> extraidos = ImportadorPrepreenchida.descompactar(arquivo, Files.createTempDirectory("IRPF-dec").toFile());
		for (File f : extraidos) {
			// The extension is compared without case; only the first .DEC found is used.
			if (f.getName().toUpperCase().endsWith(".DEC")) {
				return f;
			}
		}
		throw new ImportacaoException("O arquivo " + arquivo.getName() + " não contém uma declaração.");
	}

	/** Apaga o arquivo extraído de um .zip (e a sua pasta temporária). */
	private static void apagarTemporario(File original, File usado) {
		// Only extracted files are removed; the user's own file equals original and is left alone.
		if (!usado.equals(original)) {
			File pasta = usado.getParentFile();
			File[] arquivos = pasta.listFiles();
			for (int i = 0; arquivos != null && i < arquivos.length; i++) {
				// Files go first because a folder must be empty for delete to succeed.
				arquivos[i].delete();
			}
			pasta.delete();
		}
	}
}
