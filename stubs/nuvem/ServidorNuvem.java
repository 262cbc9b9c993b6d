/*
 * Stand-in for the on-line declaration service of the tax authority (the "rascunho" REST service
 * that ServicoNuvem calls: captcha and its sound, keyword creation, save and recovery of the
 * declaration, the income statement behind a QR code, and the DARF amounts). The real service
 * cannot be reached from here; this one listens on 127.0.0.1 only, keeps everything in memory and
 * computes each answer from the request, in the JSON the program parses. The program is pointed at
 * it by the "nuvem.endereco" setting of aplicacao.properties.
 */
package nuvem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import com.sun.net.httpserver.HttpExchange;

import classes.ArquivoRegistros;
import classes.RegistroCampos;

import serpro.ppgd.irpf.nuvem.AssinaturaDeclaracao;
import servidor.ServidorLocal;

/**
 * Substituto local do serviço on-line. Códigos de retorno: "00" sucesso; "01" captcha errado ou
 * vencido; "02" palavra-chave incorreta; "03" o CPF já tem palavra-chave; "04" o CPF não tem
 * palavra-chave; "05" a data de nascimento não confere com a da declaração; "06" não há
 * declaração salva; "07" código do informe não encontrado; "08" pedido incompleto; "09"
 * declaração enviada ilegível; "98" assinatura (cabeçalho hash) inválida.
 */
public final class ServidorNuvem extends ServidorLocal {

	/** A propriedade com o endereço base do serviço; a porta dela é a porta em que se escuta. */
	public static final String PROPRIEDADE_ENDERECO = "nuvem.endereco";

	private static final String CARACTERES_CAPTCHA = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final BigDecimal CEM = new BigDecimal(100);
	/** Taxa Selic mensal usada nos juros das quotas (1% ao mês). */
	private static final BigDecimal SELIC_MENSAL = BigDecimal.ONE;
	/** Multa de mora por dia de atraso (0,33%), limitada a 20%. */
	private static final BigDecimal MULTA_DIA = new BigDecimal("0.33");
	private static final BigDecimal MULTA_MAXIMA = new BigDecimal(20);

	private final SecureRandom aleatorio = new SecureRandom();
	/** Resposta de cada captcha emitido e ainda não usado, por identificador. */
	private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
	/** Resumo (SHA-256) da palavra-chave de cada CPF. */
	private final Map<String, String> palavrasChave = new ConcurrentHashMap<String, String>();
	/** Declaração salva (o parâmetro dec, Base64 de um zip) de cada CPF. */
	private final Map<String, String> declaracoes = new ConcurrentHashMap<String, String>();
	/** Informes de rendimentos (XML) disponíveis pelo código gerado no celular. */
	private final Map<String, String> informes = new ConcurrentHashMap<String, String>();

	private ServidorNuvem(int porta) throws IOException {
		super(porta);
	}

	/** Inicia o substituto na porta dada (0: uma porta livre), ou devolve o que já escuta nela. */
	public static ServidorNuvem iniciar(int porta) throws IOException {
		return iniciar(ServidorNuvem.class, porta, ServidorNuvem::new);
	}

	/** Inicia o substituto na porta da propriedade nuvem.endereco. */
	public static ServidorNuvem iniciar() throws IOException {
		return iniciar(portaConfigurada());
	}

	/** A porta do endereço configurado em aplicacao.properties. */
	public static int portaConfigurada() {
		return portaDaPropriedade(PROPRIEDADE_ENDERECO);
	}

	/** A resposta certa do captcha emitido (o que a imagem mostra), ou null se não existe. */
	public String respostaDoCaptcha(String idCaptcha) {
		return captchas.get(idCaptcha);
	}

	/**
	 * Deixa disponível o informe de rendimentos (XML) pelo código, como faz o aplicativo do celular
	 * ao ler o QR Code do informe.
	 */
	public void registrarInforme(String codigo, String xml) {
		informes.put(codigo, xml);
	}

	/** Uso: ServidorNuvem [porta]; sem porta, a da propriedade nuvem.endereco. */
	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : portaConfigurada();
		ServidorNuvem s = iniciar(porta);
		System.out.println("Substituto do serviço on-line em http://127.0.0.1:" + s.getPorta() + "/");
	}

	// --- atendimento

	@Override
	protected void atender(HttpExchange troca) throws IOException {
		try {
			String caminho = troca.getRequestURI().getPath();
			if ("GET".equals(troca.getRequestMethod()) && caminho.contains("/captcha/som/")) {
				responder(troca, 200, "audio/wav", som(caminho.substring(caminho.lastIndexOf('/') + 1)));
				return;
			}
			Map<String, String> parametros = lerParametros(troca);
			Map<String, Object> resposta;
			if (!assinaturaConfere(troca, caminho, parametros)) {
				resposta = erro("98", "Assinatura da requisição inválida.");
			} else if (caminho.endsWith("/captcha")) {
				resposta = captcha();
			} else if (caminho.endsWith("/criar")) {
				resposta = criar(parametros);
			} else if (caminho.endsWith("/salvar")) {
				resposta = salvar(parametros);
			} else if (caminho.endsWith("/recuperar/informe")) {
				resposta = informe(parametros);
			} else if (caminho.endsWith("/recuperar")) {
				resposta = recuperar(parametros);
			} else if (caminho.endsWith("/calcularDarf")) {
				resposta = calcularDarf(parametros);
			} else {
				responder(troca, 404, "text/plain", "Serviço inexistente".getBytes(StandardCharsets.UTF_8));
				return;
			}
			responderJson(troca, resposta);
		} catch (RuntimeException e) {
			e.printStackTrace();
			responder(troca, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** O corpo "k1=v1&k2=v2" (ISO-8859-1), na ordem em que veio. */
	private static Map<String, String> lerParametros(HttpExchange troca) throws IOException {
		Map<String, String> parametros = new LinkedHashMap<String, String>();
		String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String par : corpo.split("&")) {
			if (par.isEmpty()) {
				continue;
			}
			int igual = par.indexOf('=');
			String chave = URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.ISO_8859_1);
			String valor = igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.ISO_8859_1);
			parametros.put(chave, valor);
		}
		return parametros;
	}

	/**
	 * O cabeçalho hash confere com a assinatura que o próprio programa calcula sobre os valores
	 * recebidos, na ordem recebida (no captcha, sobre os cabeçalhos versao_pgd e exercicio).
	 */
	private static boolean assinaturaConfere(HttpExchange troca, String caminho, Map<String, String> parametros) {
		Map<String, String> assinados = parametros;
		if (caminho.endsWith("/captcha")) {
			assinados = new LinkedHashMap<String, String>();
			assinados.put("versao_pgd", troca.getRequestHeaders().getFirst("versao_pgd"));
			assinados.put("exercicio", troca.getRequestHeaders().getFirst("exercicio"));
		}
		String hash = troca.getRequestHeaders().getFirst("hash");
		return hash != null && hash.equals(AssinaturaDeclaracao.gerarAssinatura(assinados));
	}

	private static Map<String, Object> erro(String codigo, String mensagem) {
		return resposta(codigo, mensagem, null);
	}

	private static Map<String, Object> sucesso(String conteudo) {
		return resposta("00", "Operação realizada com sucesso.", conteudo);
	}

	// --- captcha

	private Map<String, Object> captcha() {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			texto.append(CARACTERES_CAPTCHA.charAt(aleatorio.nextInt(CARACTERES_CAPTCHA.length())));
		}
		String id = Long.toString(Math.abs(aleatorio.nextLong()), 36);
		captchas.put(id, texto.toString());
		return sucesso(id + "@" + Base64.getEncoder().encodeToString(imagem(texto.toString())));
	}

	/** A imagem PNG (180x50) com o texto do captcha e alguns riscos. */
	private byte[] imagem(String texto) {
		BufferedImage imagem = new BufferedImage(180, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagem.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(235, 240, 245));
		g.fillRect(0, 0, 180, 50);
		g.setStroke(new BasicStroke(1.5f));
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(150 + aleatorio.nextInt(80), 150 + aleatorio.nextInt(80), 150 + aleatorio.nextInt(80)));
			g.drawLine(aleatorio.nextInt(180), aleatorio.nextInt(50), aleatorio.nextInt(180), aleatorio.nextInt(50));
		}
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
		for (int i = 0; i < texto.length(); i++) {
			g.setColor(new Color(20 + aleatorio.nextInt(60), 40 + aleatorio.nextInt(60), 90 + aleatorio.nextInt(80)));
			g.drawString(String.valueOf(texto.charAt(i)), 12 + i * 27, 34 + aleatorio.nextInt(8) - 4);
		}
		g.dispose();
		try {
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			ImageIO.write(imagem, "png", saida);
			return saida.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * O áudio (WAV, 8 kHz, 8 bits) do captcha: um tom por caractere, de altura conforme a posição
	 * do caractere no alfabeto do captcha, separados por silêncio. Captcha inexistente: silêncio.
	 */
	private byte[] som(String idCaptcha) throws IOException {
		String texto = captchas.getOrDefault(idCaptcha, "");
		int taxa = 8000;
		ByteArrayOutputStream amostras = new ByteArrayOutputStream();
		for (char c : texto.toCharArray()) {
			double frequencia = 400 + 40 * CARACTERES_CAPTCHA.indexOf(c);
			for (int i = 0; i < taxa * 3 / 10; i++) {
				amostras.write((byte) (Math.sin(2 * Math.PI * frequencia * i / taxa) * 90));
			}
			for (int i = 0; i < taxa / 5; i++) {
				amostras.write(0);
			}
		}
		if (amostras.size() == 0) {
			amostras.write(new byte[taxa / 2]);
		}
		AudioFormat formato = new AudioFormat(taxa, 8, 1, true, false);
		byte[] dados = amostras.toByteArray();
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(dados), formato, dados.length),
				AudioFileFormat.Type.WAVE, wav);
		return wav.toByteArray();
	}

	/** O captcha existe e a resposta confere (sem distinguir maiúsculas); cada um vale uma vez. */
	private boolean captchaConfere(Map<String, String> parametros) {
		String id = parametros.get("idCaptcha");
		String esperada = id == null ? null : captchas.remove(id);
		String resposta = parametros.get("respostaCaptcha");
		return esperada != null && resposta != null && esperada.equalsIgnoreCase(resposta.trim());
	}

	// --- palavra-chave e declaração

	private Map<String, Object> criar(Map<String, String> p) {
		if (faltaAlgum(p, "dec", "cpf", "senha", "dataNascimento")) {
			return erro("08", "Pedido incompleto.");
		}
		if (!captchaConfere(p)) {
			return erro("01", "Os caracteres digitados não conferem com os da imagem. Tente com a nova imagem.");
		}
		String cpf = p.get("cpf");
		if (palavrasChave.containsKey(cpf)) {
			return erro("03", "Já existe palavra-chave para este CPF. Informe-a em Salvar Declaração On-line.");
		}
		if (identificacao(p.get("dec")) == null) {
			return erro("09", "A declaração enviada está incompleta ou corrompida.");
		}
		String nascimento = campoDaDeclaracao(p.get("dec"), "DT_NASCIM");
		if (nascimento != null && !somenteDigitos(nascimento).equals(somenteDigitos(p.get("dataNascimento")))) {
			return erro("05", "A data de nascimento não confere com a informada na declaração.");
		}
		palavrasChave.put(cpf, resumo(p.get("senha")));
		declaracoes.put(cpf, p.get("dec"));
		return sucesso(null);
	}

	private Map<String, Object> salvar(Map<String, String> p) {
		if (faltaAlgum(p, "dec", "cpf", "senha")) {
			return erro("08", "Pedido incompleto.");
		}
		Map<String, Object> recusa = conferir(p);
		if (recusa != null) {
			return recusa;
		}
		if (identificacao(p.get("dec")) == null) {
			return erro("09", "A declaração enviada está incompleta ou corrompida.");
		}
		declaracoes.put(p.get("cpf"), p.get("dec"));
		return sucesso(null);
	}

	private Map<String, Object> recuperar(Map<String, String> p) {
		if (faltaAlgum(p, "cpf", "senha")) {
			return erro("08", "Pedido incompleto.");
		}
		Map<String, Object> recusa = conferir(p);
		if (recusa != null) {
			return recusa;
		}
		String dec = declaracoes.get(p.get("cpf"));
		return dec == null ? erro("06", "Não há declaração salva on-line para este CPF.") : sucesso(dec);
	}

	/** Captcha, existência da palavra-chave do CPF e a palavra-chave; null quando tudo confere. */
	private Map<String, Object> conferir(Map<String, String> p) {
		if (!captchaConfere(p)) {
			return erro("01", "Os caracteres digitados não conferem com os da imagem. Tente com a nova imagem.");
		}
		String guardada = palavrasChave.get(p.get("cpf"));
		if (guardada == null) {
			return erro("04", "Não existe palavra-chave para este CPF. Crie a palavra-chave ao salvar a declaração on-line.");
		}
		if (!guardada.equals(resumo(p.get("senha")))) {
			return erro("02", "Palavra-chave incorreta.");
		}
		return null;
	}

	private Map<String, Object> informe(Map<String, String> p) {
		if (faltaAlgum(p, "cpf", "token")) {
			return erro("08", "Pedido incompleto.");
		}
		String codigo = p.get("token").trim();
		String xml = informes.get(codigo);
		if (xml == null && codigo.toUpperCase().startsWith("QR")) {
			xml = informeCalculado(codigo, p.get("cpf").split(",")[0].trim(), p.get("exercicio"));
		}
		if (xml == null) {
			return erro("07", "Código não encontrado. Leia novamente o QR Code do informe no aplicativo.");
		}
		try {
			ByteArrayOutputStream zip = new ByteArrayOutputStream();
			try (ZipOutputStream saida = new ZipOutputStream(zip)) {
				saida.putNextEntry(new ZipEntry("informe.xml"));
				saida.write(xml.getBytes(StandardCharsets.UTF_8));
				saida.closeEntry();
			}
			return sucesso(Base64.getEncoder().encodeToString(zip.toByteArray()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * O informe de rendimentos de um código "QR..." não registrado, calculado do código: uma fonte
	 * pagadora (CNPJ válido tirado do código) que pagou ao titular (o primeiro CPF do pedido), no
	 * ano-calendário pedido, rendimentos de 1.000,00 vezes a soma dos algarismos mais 10, com 10% de imposto
	 * retido e 8% de previdência oficial.
	 */
	private static String informeCalculado(String codigo, String cpf, String anoCalendario) {
		int soma = 0;
		for (char c : codigo.toCharArray()) {
			soma += Character.isDigit(c) ? c - '0' : 0;
		}
		BigDecimal rendimentos = new BigDecimal(1000L * (soma + 10)).setScale(2);
		String base = String.format("%08d", Math.abs(codigo.hashCode()) % 100_000_000) + "0001";
		String cnpj = base + dvCnpj(base);
		cnpj = cnpj + dvCnpj(cnpj);
		return "<informeRendimentos anoCalendario=\"" + anoCalendario + "\" cpf=\"" + cpf + "\">"
				+ "<fontePagadora ni=\"" + cnpj + "\" nome=\"FONTE PAGADORA " + codigo.toUpperCase() + "\" rendimentos=\""
				+ rendimentos + "\" previdenciaOficial=\"" + rendimentos.multiply(new BigDecimal("0.08")).setScale(2, RoundingMode.HALF_UP)
				+ "\" impostoRetido=\"" + rendimentos.multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP)
				+ "\" decimoTerceiro=\"0\" irrfDecimoTerceiro=\"0\"/></informeRendimentos>";
	}

	/** O dígito verificador de CNPJ dos algarismos dados (12 ou 13). */
	private static int dvCnpj(String algarismos) {
		int soma = 0;
		int peso = algarismos.length() - 7;
		for (int i = 0; i < algarismos.length(); i++) {
			soma += (algarismos.charAt(i) - '0') * peso;
			peso = peso == 2 ? 9 : peso - 1;
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

	// --- DARF

	/**
	 * Os valores do DARF da quota: o principal; os juros (Selic de 1% ao mês, acumulada de maio do
	 * exercício até o mês anterior ao do pagamento, mais 1% no mês do pagamento; nada pago até
	 * abril); e a multa de mora (0,33% por dia depois do vencimento, até 20%). A quota n vence no
	 * último dia útil do mês n a partir de abril do exercício; o DARF vale até o último dia útil do
	 * mês do pagamento.
	 */
	private Map<String, Object> calcularDarf(Map<String, String> p) {
		if (faltaAlgum(p, "cpf", "periodoApuracao", "principal", "quota")) {
			return erro("08", "Pedido incompleto.");
		}
		LocalDate periodo = LocalDate.parse(p.get("periodoApuracao"), DATA);
		BigDecimal principal = new BigDecimal(p.get("principal").trim()).setScale(2, RoundingMode.HALF_UP);
		int quota = Integer.parseInt(p.get("quota").trim());
		LocalDate pagamento = p.get("dataArrecadacao") == null ? LocalDate.now() : LocalDate.parse(p.get("dataArrecadacao"), DATA);
		int exercicio = periodo.getYear() + 1;
		LocalDate vencimento = ultimoDiaUtil(LocalDate.of(exercicio, 4, 1).plusMonths(quota - 1L));

		BigDecimal peJuros = BigDecimal.ZERO;
		LocalDate maio = LocalDate.of(exercicio, 5, 1);
		if (!pagamento.isBefore(maio)) {
			long meses = ChronoUnit.MONTHS.between(maio.withDayOfMonth(1), pagamento.withDayOfMonth(1));
			// Every month's Selic here is a fixed 1%, whereas the real Selic rate is published
			// monthly and changes from month to month, so interest differs from the real
			// service's.
			peJuros = SELIC_MENSAL.multiply(new BigDecimal(meses + 1));
		}
		BigDecimal peMulta = BigDecimal.ZERO;
		if (pagamento.isAfter(vencimento)) {
			peMulta = MULTA_DIA.multiply(new BigDecimal(ChronoUnit.DAYS.between(vencimento, pagamento))).min(MULTA_MAXIMA);
		}
		Map<String, Object> resposta = sucesso(null);
		resposta.put("nome", nome(p.get("cpf")));
		resposta.put("principal", principal);
		resposta.put("saldoDevedorImposto", principal);
		resposta.put("saldoDevedorJuros", principal.multiply(peJuros).divide(CEM, 2, RoundingMode.HALF_UP));
		resposta.put("saldoDevedorMulta", principal.multiply(peMulta).divide(CEM, 2, RoundingMode.HALF_UP));
		resposta.put("peJuros", peJuros);
		resposta.put("peMulta", peMulta);
		resposta.put("dtPA", DATA.format(periodo));
		resposta.put("vencimento", DATA.format(vencimento));
		resposta.put("dtDAC", DATA.format(pagamento));
		resposta.put("dtDACEmpregada", DATA.format(pagamento));
		resposta.put("dtLimitePagamento", DATA.format(ultimoDiaUtil(pagamento)));
		return resposta;
	}

	/** O último dia de segunda a sexta do mês da data. */
	private static LocalDate ultimoDiaUtil(LocalDate noMes) {
		LocalDate dia = noMes.with(TemporalAdjusters.lastDayOfMonth());
		while (dia.getDayOfWeek() == DayOfWeek.SATURDAY || dia.getDayOfWeek() == DayOfWeek.SUNDAY) {
			dia = dia.minusDays(1);
		}
		return dia;
	}

	/** O nome do contribuinte na declaração salva deste CPF, se houver uma. */
	private String nome(String cpf) {
		String dec = declaracoes.get(cpf);
		String nome = dec == null ? null : campoDaDeclaracao(dec, "NM_NOME");
		return nome != null ? nome : "CONTRIBUINTE DO CPF " + cpf;
	}

	// --- apoio

	/**
	 * A identificação (registro 16) da declaração enviada: o parâmetro dec é o arquivo de
	 * registros do programa compactado e em Base64, lido aqui pelas próprias classes do programa,
	 * com os digests das linhas conferidos. null se a declaração não pode ser lida.
	 */
	private static RegistroCampos identificacao(String dec) {
		File temporario = null;
		try {
			temporario = File.createTempFile("nuvem", ".DEC");
			Files.write(temporario.toPath(), AssinaturaDeclaracao.descompactarDeclaracao(dec));
			ArquivoRegistros arquivo = new ArquivoRegistros("ARQ_IRPF", temporario.getPath());
			arquivo.carregar();
			arquivo.verificarIntegridade();
			List<RegistroCampos> registros = arquivo.getRegistros("16");
			return registros.isEmpty() ? null : registros.get(0);
		} catch (Exception e) {
			return null;
		} finally {
			if (temporario != null) {
				temporario.delete();
			}
		}
	}

	/** O campo da identificação da declaração enviada, ou null. */
	private static String campoDaDeclaracao(String dec, String campo) {
		RegistroCampos registro = identificacao(dec);
		return registro == null || !registro.temCampo(campo) ? null : registro.getCampo(campo).asString().trim();
	}

	private static boolean faltaAlgum(Map<String, String> p, String... chaves) {
		for (String chave : chaves) {
			if (p.get(chave) == null || p.get(chave).isEmpty() || "null".equals(p.get(chave))) {
				return true;
			}
		}
		return false;
	}

	private static String somenteDigitos(String texto) {
		return texto == null ? "" : texto.replaceAll("\\D", "");
	}

	private static String resumo(String senha) {
		try {
			byte[] r = MessageDigest.getInstance("SHA-256").digest(senha.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(r);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
