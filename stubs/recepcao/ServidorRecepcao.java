/*
 * Stand-in for the tax authority's declaration-receiving service, to which the program delivers
 * ("Entregar Declaração") the declaration file it wrote. The real service cannot be reached from
 * here; this one listens on 127.0.0.1 only, reads the file and checks the digests of its records
 * with the program's own classes (ArquivoRegistros, CalculadoraHash), checks the amending rules,
 * and answers with a receipt number computed from the file. The program is pointed at it by the "recepcao.endereco" setting of
 * aplicacao.properties.
 */
package recepcao;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;

import classes.ArquivoRegistros;
import classes.RegistroCampos;
import servidor.ServidorLocal;

/**
 * Substituto local do serviço de recepção. POST com o arquivo no corpo (e o CPF no cabeçalho cpf,
 * conferido com o do arquivo). Resposta JSON: codigoRetorno "00" e conteudo
 * "numeroDoRecibo@ddMMaaaahhmmss"; recusas: "10" arquivo corrompido ou inválido, "11" arquivo de outro CPF,
 * "12" recibo da declaração anterior não confere, "13" original já entregue.
 */
public final class ServidorRecepcao extends ServidorLocal {

	public static final String PROPRIEDADE_ENDERECO = "recepcao.endereco";

	/** Os recibos emitidos por CPF, na ordem de entrega. */
	private final Map<String, List<String>> recibos = new ConcurrentHashMap<String, List<String>>();
	private final AtomicInteger recebidas = new AtomicInteger();

	private ServidorRecepcao(int porta) throws IOException {
		super(porta);
	}

	/** Inicia o substituto na porta dada (0: uma porta livre), ou devolve o que já escuta nela. */
	public static ServidorRecepcao iniciar(int porta) throws IOException {
		return iniciar(ServidorRecepcao.class, porta, ServidorRecepcao::new);
	}

	/** Inicia o substituto na porta da propriedade recepcao.endereco. */
	public static ServidorRecepcao iniciar() throws IOException {
		return iniciar(portaConfigurada());
	}

	public static int portaConfigurada() {
		return portaDaPropriedade(PROPRIEDADE_ENDERECO);
	}

	/** Quantos arquivos chegaram (aceitos ou recusados). */
	public int getQuantidadeRecebida() {
		return recebidas.get();
	}

	/** Uso: ServidorRecepcao [porta]; sem porta, a da propriedade recepcao.endereco. */
	public static void main(String[] args) throws IOException {
		ServidorRecepcao s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : portaConfigurada());
		System.out.println("Substituto do serviço de recepção em http://127.0.0.1:" + s.getPorta() + "/");
	}

	@Override
	protected void atender(HttpExchange troca) throws IOException {
		if (!"POST".equals(troca.getRequestMethod())) {
			responder(troca, 405, "application/json; charset=UTF-8", "Use POST com o arquivo da declaração.".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] corpo = troca.getRequestBody().readAllBytes();
		recebidas.incrementAndGet();
		Map<String, Object> resposta = receber(corpo, cabecalho(troca, "cpf"));
		responderJson(troca, resposta);
	}

	private static String cabecalho(HttpExchange troca, String nome) {
		String valor = troca.getRequestHeaders().getFirst(nome);
		return valor == null ? "" : valor.trim();
	}

	/**
	 * Confere o arquivo com as próprias classes do programa (ArquivoRegistros: o layout e os
	 * digests encadeados das linhas) e lê da identificação (registro 16) o CPF, se é retificadora
	 * e o número do recibo da declaração anterior.
	 */
	private synchronized Map<String, Object> receber(byte[] corpo, String cpfCabecalho) {
		RegistroCampos identificacao;
		File temporario = null;
		try {
			temporario = File.createTempFile("recepcao", ".DEC");
			Files.write(temporario.toPath(), corpo);
			ArquivoRegistros arquivo = new ArquivoRegistros("ARQ_IRPF", temporario.getPath());
			arquivo.carregar();
			arquivo.verificarIntegridade();
			List<RegistroCampos> registros16 = arquivo.getRegistros("16");
			if (registros16.isEmpty()) {
				return resposta("10", "Arquivo sem o registro de identificação do contribuinte.", null);
			}
			identificacao = registros16.get(0);
		} catch (Exception e) {
			return resposta("10", "Arquivo corrompido ou inválido: " + e.getMessage(), null);
		} finally {
			if (temporario != null) {
				temporario.delete();
			}
		}
		String cpf = identificacao.getCampo("NR_CPF").asString().trim();
		if (!cpfCabecalho.isEmpty() && !cpfCabecalho.equals(cpf)) {
			return resposta("11", "O arquivo não é da declaração do CPF informado.", null);
		}
		String indicador = identificacao.getCampo("IN_RETIFICADORA").asString().trim();
		boolean retificadora = indicador.equals("S") || indicador.equals("1");
		String reciboOriginal = identificacao.getCampo("NR_CONTROLE_ORIGINAL").asString().trim();
		List<String> doCpf = recibos.computeIfAbsent(cpf, c -> new CopyOnWriteArrayList<String>());
		if (retificadora) {
			if (!doCpf.contains(reciboOriginal)) {
				return resposta("12", "O número do recibo da declaração anterior não confere com uma declaração entregue deste CPF.", null);
			}
		} else if (!doCpf.isEmpty()) {
			return resposta("13", "A declaração original deste CPF já foi entregue; para alterá-la, entregue uma declaração retificadora.", null);
		}
		String recibo = numeroRecibo(corpo, doCpf.size());
		doCpf.add(recibo);
		return resposta("00", "Declaração recebida.", recibo + "@" + new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date()));
	}

	/**
	 * O número do recibo: 10 algarismos tirados do resumo SHA-256 do arquivo (e do número da
	 * entrega do CPF) e 2 dígitos verificadores de módulo 11.
	 */
	static String numeroRecibo(byte[] arquivo, int entrega) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(arquivo);
			md.update((byte) entrega);
			byte[] r = md.digest();
			long valor = 0;
			for (int i = 0; i < 8; i++) {
				valor = (valor << 8) | (r[i] & 0xff);
			}
			String base = String.format("%010d", Long.remainderUnsigned(valor, 10_000_000_000L));
			String dv1 = digito(base);
			return base + dv1 + digito(base + dv1);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String digito(String numero) {
		int soma = 0;
		for (int i = 0; i < numero.length(); i++) {
			soma += (numero.charAt(i) - '0') * (numero.length() + 1 - i);
		}
		int resto = soma % 11;
		return String.valueOf(resto < 2 ? 0 : 11 - resto);
	}
}
