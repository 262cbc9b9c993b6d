package classes;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.util.xml.JRXPathExecuter;
import net.sf.jasperreports.engine.util.xml.JRXPathExecuterFactory;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;
import net.sf.jasperreports.view.JasperViewer;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Um relatório JasperReports alimentado pela declaração gravada: o arquivo XML (raiz "classe"),
 * lido por uma fonte de dados XPath, mais os parâmetros que o chamador acrescenta. Os modelos
 * ficam em /relatorios como .jrxml e são compilados na primeira vez que se usam (o compilado fica
 * guardado na pasta do usuário; um .jasper em /relatorios, se houver, é usado no lugar dele). O modo de saída escolhe o destino: 1 visualizar
 * na tela, 2 gerar o arquivo PDF, 3 imprimir pelo serviço de impressão do Java.
 */
public class Relatorio {

	/**
	 * Any other mode fills the report and then does nothing with it.
	 */
	public static final int VISUALIZAR = 1;
	public static final int GERAR_PDF = 2;
	public static final int IMPRIMIR = 3;

	/** A pasta dos modelos no classpath. */
	private static final String PASTA_MODELOS = "/relatorios/";
	private static final String PROPRIEDADE_XPATH = "net.sf.jasperreports.xpath.executer.factory";
	/** Modelos já compilados, pelo nome. */
	private static final Map<String, JasperReport> compilados = new HashMap<String, JasperReport>();

	static {
		// O JasperReports 7 não traz avaliador de XPath próprio: usa-se o do Java (javax.xml.xpath).
		DefaultJasperReportsContext.getInstance().setProperty(PROPRIEDADE_XPATH, FabricaXPath.class.getName());
		// As expressões dos modelos usam classes do programa e do JasperReports: o compilador as
		// acha pelo classpath da execução, completado com os lugares delas (quando o classpath é
		// um jar só de manifesto, como nos testes).
		StringBuilder classpath = new StringBuilder(System.getProperty("java.class.path", ""));
		for (Class<?> classe : new Class<?>[] { Relatorio.class, JasperReport.class }) {
			try {
				// A class without a code source throws here and is simply skipped.
				classpath.append(File.pathSeparator).append(new File(classe.getProtectionDomain().getCodeSource().getLocation().toURI()));
			} catch (Exception e) {
				// sem o lugar da classe fica o classpath da execução
			}
		}
		// Set once at class load, before any template is compiled.
		DefaultJasperReportsContext.getInstance().setProperty("net.sf.jasperreports.compiler.classpath", classpath.toString());
	}

	private final String titulo;
	private final String modelo;
	private final String arquivoDados;
	private final Document documento;
	private final String xpath;
	private final int modoSaida;
	private final String nomeArquivo;
	/**
	 * Copied into a new map on each fill, so TITULO_RELATORIO never lands in here. A caller's own
	 * TITULO_RELATORIO is overwritten by the title.
	 */
	private final Map<String, Object> parametros = new HashMap<String, Object>();
	private File arquivoGerado;

	/**
	 * @param titulo título da janela de visualização e do trabalho de impressão
	 * @param modelo nome do modelo ("relDeclaracao.jasper"), procurado em /relatorios
	 * @param arquivoDados caminho ou URL ("file:...") da declaração gravada
	 * @param xpath expressão que escolhe os registros do relatório ("/classe")
	 * @param modoSaida 1 visualizar, 2 PDF, 3 imprimir
	 * @param nomeArquivo nome (ou caminho) do PDF, sem a extensão
	 */
	public Relatorio(String titulo, String modelo, String arquivoDados, String xpath, int modoSaida, String nomeArquivo) {
		this(titulo, modelo, arquivoDados, null, xpath, modoSaida, nomeArquivo);
	}

	/** O mesmo, com os dados num documento XML montado na memória. */
	public Relatorio(String titulo, String modelo, Document documento, String xpath, int modoSaida, String nomeArquivo) {
		this(titulo, modelo, null, documento, xpath, modoSaida, nomeArquivo);
	}

	private Relatorio(String titulo, String modelo, String arquivoDados, Document documento, String xpath,
			int modoSaida, String nomeArquivo) {
		this.titulo = titulo;
		this.modelo = modelo;
		this.arquivoDados = arquivoDados;
		this.documento = documento;
		this.xpath = xpath;
		this.modoSaida = modoSaida;
		this.nomeArquivo = nomeArquivo;
	}

	public void adicionarParametro(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	public Object getParametro(String nome) {
		return parametros.get(nome);
	}

	public int getModoSaida() {
		return modoSaida;
	}

	/** O PDF gravado pelo último gerar() no modo 2; null se nenhum foi gravado. */
	public File getArquivoGerado() {
		return arquivoGerado;
	}

	/** Gera o relatório no modo de saída escolhido; os erros são mostrados ao usuário. */
	public void gerar() {
		try {
			JasperPrint impressao = preencher();
			// An empty report only raises an alert: nothing is shown, saved or printed.
			if (impressao.getPages().isEmpty()) {
				Alertas.exibirAlerta("relatorio_sem_dados");
				return;
			}
			switch (modoSaida) {
			case VISUALIZAR:
				visualizar(impressao);
				break;
			case GERAR_PDF:
				File destino = escolherArquivoPdf();
				// Null means the user gave up: nothing is written and no message is shown.
				if (destino != null) {
					gravarPdf(impressao, destino);
					// Under direct printing the confirmation message is skipped.
					if (!ConfiguracaoImpressao.isDireta()) {
						Alertas.exibirMensagem(Mensagens.getMensagem("relatorio_pdf_gravado", new String[] { destino.getPath() }));
					}
				}
				break;
			case IMPRIMIR:
				imprimir(impressao);
				break;
			default:
				break;
			}
		} catch (JRException e) {
			LogPPGD.erro("Relatório " + modelo + ": " + e);
			Alertas.exibirErro(Mensagens.getMensagem("relatorio_erro", new String[] { titulo, e.getMessage() }));
		}
	}

	/** Preenche o modelo com os dados e os parâmetros. */
	public JasperPrint preencher() throws JRException {
		Map<String, Object> valores = new HashMap<String, Object>(parametros);
		valores.put("TITULO_RELATORIO", titulo);
		// The first use of a template may compile it here.
		return JasperFillManager.fillReport(getModelo(modelo), valores, criarFonteDados());
	}

	/** Preenche e grava o relatório em PDF no arquivo dado, sem perguntar nada ao usuário. */
	public File gerarPdf(File destino) throws JRException {
		gravarPdf(preencher(), destino);
		return destino;
	}

	private void gravarPdf(JasperPrint impressao, File destino) throws JRException {
		if (destino.getParentFile() != null) {
			// The result of mkdirs is not checked. If the folder is missing, the export fails with
			// JRException.
			destino.getParentFile().mkdirs();
		}
		JasperExportManager.exportReportToPdfFile(impressao, destino.getPath());
		// Set only after a successful export, so a failure keeps the previous file.
		arquivoGerado = destino;
	}

	private JRDataSource criarFonteDados() throws JRException {
		if (documento != null) {
			// An in-memory document takes precedence over arquivoDados.
			return new JRXmlDataSource(documento, xpath);
		}
		return new JRXmlDataSource(arquivo(arquivoDados), xpath);
	}

	/** O arquivo de um caminho ou de uma URL "file:". */
	static File arquivo(String caminhoOuUrl) throws JRException {
		try {
			// Only "file:" is read as a URL, so escapes are decoded, e.g. "file:/tmp/a%20b.xml"
			// gives "/tmp/a b.xml". Anything else is a plain path.
			if (caminhoOuUrl.startsWith("file:")) {
				return new File(new URL(caminhoOuUrl).toURI());
			}
		} catch (Exception e) {
			throw new JRException("Endereço inválido: " + caminhoOuUrl, e);
		}
		return new File(caminhoOuUrl);
	}

	/**
	 * O modelo compilado: o .jasper de /relatorios, se houver; senão o .jrxml, compilado na
	 * primeira vez e guardado em ~/.ppgd/relatorios (pelo resumo do .jrxml, que muda se ele muda).
	 */
	public static synchronized JasperReport getModelo(String nome) throws JRException {
		// "relDeclaracao.jasper" and "relDeclaracao" share the cache entry "relDeclaracao".
		String base = nome.endsWith(".jasper") ? nome.substring(0, nome.length() - ".jasper".length()) : nome;
		JasperReport compilado = compilados.get(base);
		if (compilado == null) {
			InputStream jasper = Relatorio.class.getResourceAsStream(PASTA_MODELOS + base + ".jasper");
			// A bundled .jasper always wins: the .jrxml and the user folder are then not touched.
			compilado = jasper != null ? (JasperReport) JRLoader.loadObject(jasper) : compilar(base);
			compilados.put(base, compilado);
		}
		return compilado;
	}

	private static JasperReport compilar(String base) throws JRException {
		byte[] jrxml;
		try (InputStream entrada = Relatorio.class.getResourceAsStream(PASTA_MODELOS + base + ".jrxml")) {
			if (entrada == null) {
				throw new JRException("Modelo de relatório não encontrado: " + base);
			}
			jrxml = entrada.readAllBytes();
		} catch (IOException e) {
			throw new JRException("Modelo de relatório ilegível: " + base, e);
		}
		File guardado;
		try {
			// The name carries 16 hex characters (64 bits) of the .jrxml's SHA-256. A changed
			// .jrxml gets a new name, so a stale compiled file is never loaded.
			guardado = new File(new File(UtilitariosArquivo.getPathUsuario(), "relatorios"),
					base + "-" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(jrxml)).substring(0, 16) + ".jasper");
		} catch (NoSuchAlgorithmException e) {
			throw new JRException(e);
		}
		if (guardado.isFile()) {
			try {
				return (JasperReport) JRLoader.loadObject(guardado);
			} catch (JRException e) {
				// An unreadable saved file is deleted and the template is compiled again.
				guardado.delete();
			}
		}
		JasperReport compilado = JasperCompileManager.compileReport(new ByteArrayInputStream(jrxml));
		guardado.getParentFile().mkdirs();
		try {
			JRSaver.saveObject(compilado, guardado);
		} catch (JRException e) {
			LogPPGD.erro("Não foi possível guardar o relatório compilado " + guardado + ": " + e.getMessage());
		}
		return compilado;
	}

	// --- destinos

	private void visualizar(JasperPrint impressao) {
		JasperViewer visualizador = new JasperViewer(impressao, false);
		visualizador.setTitle(titulo);
		visualizador.setVisible(true);
	}

	/**
	 * O arquivo do PDF: na impressão direta, no modo automático ou sem tela, vai direto para a pasta
	 * dos relatórios; senão o usuário confirma o nome (null se desistir).
	 */
	private File escolherArquivoPdf() {
		File padrao = arquivoPdf(nomeArquivo);
		// In these cases no dialog opens and the default file is used as is.
		if (ConfiguracaoImpressao.isDireta() || Conectividade.isModoAutomatico() || GraphicsEnvironment.isHeadless()) {
			return padrao;
		}
		JFileChooser seletor = new JFileChooser(padrao.getParentFile());
		seletor.setDialogTitle("Salvar " + titulo);
		seletor.setFileFilter(new FileNameExtensionFilter("Arquivos PDF", "pdf"));
		seletor.setSelectedFile(padrao);
		if (seletor.showSaveDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal()) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File escolhido = seletor.getSelectedFile();
		// Adds ".pdf" when the user typed a name without it, e.g. "ir" becomes "ir.pdf".
		if (!escolhido.getName().toLowerCase(Locale.ROOT).endsWith(".pdf")) {
			escolhido = new File(escolhido.getPath() + ".pdf");
		}
		// An existing file is overwritten only on confirmation. Refusing cancels the save.
		if (escolhido.exists() && !Alertas.confirmar(Mensagens.getMensagem("relatorio_substituir_arquivo",
				new String[] { escolhido.getName() }))) {
			return null;
		}
		return escolhido;
	}

	/** O PDF de um nome: um caminho com pasta fica onde está; um nome vai para a pasta dos relatórios. */
	static File arquivoPdf(String nome) {
		// A null or blank name becomes "relatorio.pdf".
		String nomePdf = nome == null || nome.trim().isEmpty() ? "relatorio" : nome;
		if (!nomePdf.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
			nomePdf = nomePdf + ".pdf";
		}
		File arquivo = new File(nomePdf);
		// A bare name goes to the reports folder. A name with a folder, even a relative one, stays
		// where it points.
		return arquivo.getParentFile() != null ? arquivo : new File(ConfiguracaoImpressao.getPastaRelatorios(), nomePdf);
	}

	/** Entrega o relatório ao serviço de impressão do Java (com o diálogo da impressora, se não for direta). */
	private void imprimir(JasperPrint impressao) throws JRException {
		PrintService impressora = PrintServiceLookup.lookupDefaultPrintService();
		// With no default printer but some printer installed, it continues without a chosen
		// service and the print dialog picks one.
		if (impressora == null && PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			Alertas.exibirErro("relatorio_sem_impressora");
			return;
		}
		impressao.setName(titulo);
		JRPrintServiceExporter exportador = new JRPrintServiceExporter();
		exportador.setExporterInput(new SimpleExporterInput(impressao));
		SimplePrintServiceExporterConfiguration configuracao = new SimplePrintServiceExporterConfiguration();
		if (impressora != null) {
			configuracao.setPrintService(impressora);
		}
		// No printer dialog under direct printing or without a display.
		configuracao.setDisplayPrintDialog(!ConfiguracaoImpressao.isDireta() && !GraphicsEnvironment.isHeadless());
		configuracao.setDisplayPageDialog(false);
		exportador.setConfiguration(configuracao);
		exportador.exportReport();
	}

	// --- formatação usada pelos modelos (os valores do XML são gravados sem formatação)

	/** "1234,56" vira "1.234,56"; vazio vira "0,00". */
	public static String valor(String naoFormatado) {
		BigDecimal numero;
		try {
			numero = naoFormatado == null || naoFormatado.trim().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(naoFormatado.trim().replace(".", "").replace(',', '.'));
		} catch (NumberFormatException e) {
			return naoFormatado;
		}
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(numero);
	}

	/** Soma valores gravados ("1234,56"), devolvendo o total formatado. */
	public static String soma(String... naoFormatados) {
		BigDecimal total = BigDecimal.ZERO;
		for (String v : naoFormatados) {
			if (v != null && !v.trim().isEmpty()) {
				// Unlike valor, a non-numeric value here throws NumberFormatException.
				total = total.add(new BigDecimal(v.trim().replace(".", "").replace(',', '.')));
			}
		}
		// toPlainString avoids exponent notation. The point goes back to a comma so valor reads
		// the total the same way: 1234.56 becomes "1234,56", then "1.234,56".
		return valor(total.toPlainString().replace('.', ','));
	}

	/** CPF (11 dígitos) ou CNPJ (14 dígitos) com a máscara; outro texto volta como veio. */
	public static String ni(String digitos) {
		if (digitos == null) {
			return "";
		}
		String d = digitos.trim();
		if (d.matches("\\d{11}")) {
			// "52998224725" becomes "529.982.247-25".
			return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
		}
		if (d.matches("\\d{14}")) {
			// "12345678000190" becomes "12.345.678/0001-90".
			return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-"
					+ d.substring(12);
		}
		return d;
	}

	/** Data gravada como ddmmaaaa vira dd/mm/aaaa; "00000000" vira vazio. */
	public static String data(String ddmmaaaa) {
		if (ddmmaaaa == null || ddmmaaaa.trim().isEmpty() || ddmmaaaa.trim().equals("00000000")) {
			return "";
		}
		String d = ddmmaaaa.trim();
		// Text that is not eight digits comes back trimmed but unformatted.
		return d.matches("\\d{8}") ? d.substring(0, 2) + "/" + d.substring(2, 4) + "/" + d.substring(4) : d;
	}

	/** "S"/"1"/"true" vira "Sim"; o resto, "Não". */
	public static String simNao(String logico) {
		// "S" and "true" match in any case, "1" only exactly. Null gives "Não".
		return logico != null && (logico.equalsIgnoreCase("S") || logico.equals("1") || logico.equalsIgnoreCase("true"))
				? "Sim" : "Não";
	}

	/** Se a ficha entra no relatório: marcada "true", ou sem marca (a impressão da declaração toda). */
	public static boolean ficha(Object marca) {
		return marca == null || "true".equals(marca.toString());
	}

	/** Se o valor gravado está vazio: em branco, zero ("0,00"), data "00000000" ou "N". */
	public static boolean vazio(String naoFormatado) {
		if (naoFormatado == null || naoFormatado.trim().isEmpty() || naoFormatado.trim().equals("00000000")
				|| naoFormatado.trim().equals("N")) {
			return true;
		}
		// Any mix of zeros, commas and dots, with an optional minus sign, counts as empty: "0,00",
		// "-0,00" and "000".
		return naoFormatado.trim().matches("-?[0,.]+");
	}

	/** O nome do mês de um elemento mensal ("marco" vira "Março"). */
	public static String mes(String elemento) {
		String[] nomes = { "janeiro", "fevereiro", "marco", "abril", "maio", "junho", "julho", "agosto", "setembro", "outubro",
				"novembro", "dezembro" };
		String[] rotulos = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro",
				"Novembro", "Dezembro" };
		for (int i = 0; i < nomes.length; i++) {
			if (nomes[i].equals(elemento)) {
				return rotulos[i];
			}
		}
		return elemento;
	}

	/** A descrição do código na tabela (código para descrição); o próprio código se não há. */
	public static String descricao(Map<?, ?> tabela, String codigo) {
		// The code is trimmed for the lookup, but shown as given.
		Object descricao = tabela == null || codigo == null ? null : tabela.get(codigo.trim());
		return descricao == null ? (codigo == null ? "" : codigo) : codigo + " - " + descricao;
	}

	/**
	 * Os campos de uma ficha (ver CalculadoraVencimento): o mapa dá, pelo nome do elemento, o tipo
	 * e o rótulo ("V|Rótulo"). Devolve o rótulo, ou null se o campo não é da ficha.
	 */
	public static String rotulo(Map<?, ?> campos, String nome) {
		Object tipoRotulo = campos == null ? null : campos.get(nome);
		// Skips the type letter and the bar: "V|Rendimento" gives "Rendimento". A value shorter
		// than two characters throws StringIndexOutOfBoundsException.
		return tipoRotulo == null ? null : tipoRotulo.toString().substring(2);
	}

	/** O valor gravado formatado pelo tipo do campo: V valor, D data, N CPF/CNPJ, L sim/não, T texto. */
	public static String formatar(Map<?, ?> campos, String nome, String naoFormatado) {
		Object tipoRotulo = campos == null ? null : campos.get(nome);
		// A field missing from the map is treated as text.
		char tipo = tipoRotulo == null ? 'T' : tipoRotulo.toString().charAt(0);
		switch (tipo) {
		case 'V':
			return valor(naoFormatado);
		case 'D':
			return data(naoFormatado);
		case 'N':
			return ni(naoFormatado);
		case 'L':
			return simNao(naoFormatado);
		default:
			return naoFormatado == null ? "" : naoFormatado;
		}
	}

	/**
	 * Avaliador de XPath do JasperReports feito com o javax.xml.xpath do Java: um caminho devolve o
	 * primeiro nó encontrado; uma expressão de outro tipo (count(), name()...), o seu texto.
	 */
	public static class FabricaXPath implements JRXPathExecuterFactory, JRXPathExecuter {

		/**
		 * A javax.xml.xpath XPath is not thread-safe. getXPathExecuter hands out a new instance
		 * each time, so no evaluator is shared.
		 */
		private final XPath avaliador = XPathFactory.newInstance().newXPath();

		@Override
		public JRXPathExecuter getXPathExecuter() {
			return new FabricaXPath();
		}

		@Override
		public NodeList selectNodeList(Node contexto, String expressao) throws JRException {
			try {
				return (NodeList) avaliador.evaluate(expressao, contexto, XPathConstants.NODESET);
			} catch (XPathExpressionException e) {
				throw new JRException("Expressão XPath inválida: " + expressao, e);
			}
		}

		@Override
		public Object selectObject(Node contexto, String expressao) throws JRException {
			try {
				NodeList nos = (NodeList) avaliador.evaluate(expressao, contexto, XPathConstants.NODESET);
				// An empty node set gives null.
				return nos.getLength() == 0 ? null : nos.item(0);
			} catch (XPathExpressionException naoEhCaminho) {
				try {
					// Expressions that do not yield a node set, such as count() or name(), fail as
					// NODESET and are evaluated again as text. For example, count(item) over three
					// items gives "3".
					return avaliador.evaluate(expressao, contexto, XPathConstants.STRING);
				} catch (XPathExpressionException e) {
					throw new JRException("Expressão XPath inválida: " + expressao, e);
				}
			}
		}
	}
}
