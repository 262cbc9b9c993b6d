package serpro.ppgd.irpf.declaracao.assistida;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import classes.Alertas;
import classes.ImportacaoException;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileFilter;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.negocio.Valor;

/**
 * Base das importações da declaração assistida (informe de rendimentos das fontes pagadoras e
 * informe de plano de saúde): escolha do arquivo XML, leitura do conteúdo (texto XML ou caminho
 * do arquivo), pré-visualização na janela principal e aplicação à declaração aberta.
 *
 * @param <I> o informe lido
 */
public abstract class ImportadorInformeAb<I> {

	/** O nome do informe nas mensagens ("Informe de Rendimentos"...). */
	protected abstract String getNomeInforme();

	/** Lê o informe do texto XML; ImportacaoException se não é um informe deste tipo. */
	protected abstract I lerDocumento(Element raiz) throws ImportacaoException;

	/** Confere que o informe pode ir para a declaração (CPFs do titular ou dos dependentes). */
	public abstract void verificar(I informe, DeclaracaoIRPF declaracao) throws ImportacaoException;

	/** Leva o informe à declaração; devolve quantos itens entraram ou mudaram. */
	public abstract int aplicar(I informe, DeclaracaoIRPF declaracao) throws ImportacaoException;

	/** O painel que mostra o informe antes de importá-lo. */
	protected abstract Navegador criarPrevisualizador(I informe, DeclaracaoIRPF declaracao);

	/** A ficha exibida depois da importação. */
	protected abstract String getFichaDestino();

	/** O caminho do arquivo escolhido pelo usuário, ou "" se cancelou. */
	public String selecionarArquivo() {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Importar " + getNomeInforme());
		seletor.setApproveButtonText("Selecionar");
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new FileFilter() {
			public boolean accept(File arquivo) {
				// The name is lowercased, so ".XML" also matches. Directories stay listed so the
				// user can move between folders.
				return arquivo.isDirectory() || arquivo.getName().toLowerCase().endsWith(".xml");
			}

			public String getDescription() {
				return getNomeInforme() + " (.xml)";
			}
		});
		// Cancelling and approving with no file both return "".
		if (seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal()) != FileChooserResponse.APPROVE_OPTION
				|| seletor.getSelectedFile() == null) {
			return "";
		}
		return seletor.getSelectedFile().getPath();
	}

	/** O conteúdo do arquivo escolhido pelo usuário, ou null se cancelou ou o arquivo não se lê. */
	public String lerConteudo() {
		String caminho = selecionarArquivo();
		// Cancelled: no message is shown.
		if (caminho.isEmpty()) {
			return null;
		}
		try {
			return lerTexto(caminho);
		} catch (ImportacaoException e) {
			// A read failure is shown here and then returned as null, just like a cancel.
			Alertas.exibirErro(e.getMessage());
			return null;
		}
	}

	/**
	 * Importa o informe (texto XML ou caminho do arquivo) para a declaração aberta: lê, confere e
	 * mostra o informe, que entra na declaração quando o usuário confirma no painel.
	 */
	public void importar(String conteudoOuCaminho) {
		// Null or blank input does nothing, so the null from lerConteudo can be passed straight
		// in.
		if (conteudoOuCaminho == null || conteudoOuCaminho.trim().isEmpty()) {
			return;
		}
		DeclaracaoIRPF declaracao = AppWindowController.getDeclaracaoAtual();
		if (declaracao == null) {
			Alertas.exibirMensagem("informe_sem_declaracao");
			return;
		}
		try {
			I informe = lerInforme(conteudoOuCaminho);
			// The check runs before the preview, so an informe for an unknown CPF never reaches
			// the panel. aplicar repeats the check on confirmation.
			verificar(informe, declaracao);
			AppWindowController.trocaPainel(criarPrevisualizador(informe, declaracao));
		} catch (ImportacaoException e) {
			Alertas.exibirErro(e.getMessage());
		}
	}

	/** Lê o informe do texto XML ou do arquivo de caminho dado. */
	public I lerInforme(String conteudoOuCaminho) throws ImportacaoException {
		String xml = lerTexto(conteudoOuCaminho);
		Element raiz;
		try {
			// The text is turned back into UTF-8 bytes for the parser.
			raiz = ImportadorInformeAb.novoLeitorXml().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
					.getDocumentElement();
		} catch (Exception e) {
			// Any parse or configuration failure becomes this single message; the cause is kept.
			throw new ImportacaoException("O arquivo não é um " + getNomeInforme() + " válido: o conteúdo está corrompido.", e);
		}
		return lerDocumento(raiz);
	}

	/** Confirmada a pré-visualização: aplica, grava a declaração e mostra a ficha que recebeu os dados. */
	public void confirmar(I informe, DeclaracaoIRPF declaracao) {
		try {
			int quantidade = aplicar(informe, declaracao);
			// The open declaration is saved through the facade's own save. Any other declaration
			// is saved explicitly.
			if (declaracao == IRPFFacade.getInstancia().getDeclaracao()) {
				IRPFFacade.getInstancia().salvarDeclaracaoAberta();
			} else {
				IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
			}
			AppWindowController.abrePainel(getFichaDestino());
			Alertas.exibirInformacao("importacao_informe_ok", new String[] { getNomeInforme(), String.valueOf(quantidade) });
		} catch (ImportacaoException e) {
			Alertas.exibirErro(e.getMessage());
		}
	}

	/** Um leitor de XML que não escreve os erros no console (eles voltam como exceção). */
	public static javax.xml.parsers.DocumentBuilder novoLeitorXml() throws javax.xml.parsers.ParserConfigurationException {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		// A document with a DOCTYPE fails to parse and ends up as the "corrompido" message.
		// External entities, XInclude and entity expansion are all turned off.
		fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
		fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		fabrica.setXIncludeAware(false);
		fabrica.setExpandEntityReferences(false);
		javax.xml.parsers.DocumentBuilder leitor = fabrica.newDocumentBuilder();
		leitor.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
			@Override
			public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException {
				// Fatal errors are rethrown to parse(). DefaultHandler ignores warnings and
				// recoverable errors.
				throw e;
			}
		});
		return leitor;
	}

	/** O texto XML: o próprio argumento, se começa por "<", ou o conteúdo do arquivo (UTF-8). */
	protected static String lerTexto(String conteudoOuCaminho) throws ImportacaoException {
		// trim() does not remove U+FEFF, so a BOM is stripped separately after the spaces.
		String s = conteudoOuCaminho.trim();
		if (s.startsWith("\ufeff")) {
			s = s.substring(1);
		}
		// Any text starting with "<" is taken as XML and never as a path.
		if (s.startsWith("<")) {
			return s;
		}
		File arquivo = new File(s);
		// isFile() is also false for directories.
		if (!arquivo.isFile()) {
			throw new ImportacaoException("Arquivo " + arquivo.getName() + " não encontrado.");
		}
		try {
			return new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8).replaceFirst("^\ufeff", "");
		} catch (IOException e) {
			throw new ImportacaoException("Não foi possível ler o arquivo " + arquivo.getName() + ".", e);
		}
	}

	/** O atributo do elemento, sem espaços nas pontas ("" quando falta). */
	protected static String atributo(Element elemento, String nome) {
		// getAttribute returns "" for a missing attribute, so the result is never null.
		return elemento.getAttribute(nome).trim();
	}

	/** O valor do atributo (vírgula ou ponto decimal); ImportacaoException se não é um número. */
	protected static Valor valor(Element elemento, String nome) throws ImportacaoException {
		Valor v = new Valor();
		String texto = atributo(elemento, nome);
		try {
			// A parse failure becomes an ImportacaoException that names the attribute.
			v.setConteudo(Valor.parse(texto));
		} catch (NumberFormatException e) {
			throw new ImportacaoException("Valor inválido em " + nome + ": \"" + texto + "\".", e);
		}
		return v;
	}

	/** Só os dígitos do NI (CPF ou CNPJ) do atributo. */
	protected static String ni(Element elemento, String nome) {
		// For example, "123.456.789-09" becomes "12345678909". Callers check the length: 11 digits
		// for a CPF, 14 for a CNPJ.
		return atributo(elemento, nome).replaceAll("\\D", "");
	}
}
