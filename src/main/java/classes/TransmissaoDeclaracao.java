package classes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.nuvem.RespostaServidor;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * A entrega da declaração: grava o arquivo de entrega (.DEC, os registros como DeclaracaoArquivo
 * os grava, cada linha com o seu digest, e o complemento do recibo .REC), envia o .DEC ao serviço
 * de recepção (propriedade "recepcao.endereco") e acrescenta ao .REC o registro RC com o número
 * do recibo devolvido. Os arquivos ficam na pasta das declarações transmitidas. A retificadora
 * leva no registro 16 do .DEC o número do recibo da declaração anterior.
 */
public final class TransmissaoDeclaracao {

	public static final String PROPRIEDADE_ENDERECO = "recepcao.endereco";
	public static final String PROPRIEDADE_PASTA = "aplicacao.pasta.transmitidas";

	private TransmissaoDeclaracao() {
	}

	/** Há serviço de recepção configurado. */
	public static boolean isServicoConfigurado() {
		String endereco = FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_ENDERECO);
		// A blank address counts as no service, so transmitir refuses before any file is written.
		return endereco != null && !endereco.trim().isEmpty();
	}

	/**
	 * A pasta das declarações gravadas para entrega e dos recibos: a propriedade
	 * "aplicacao.pasta.transmitidas", ou "transmitidas" dentro da pasta das declarações.
	 */
	public static File getPasta() {
		String pasta = FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_PASTA);
		if (pasta != null && !pasta.trim().isEmpty()) {
			return new File(pasta);
		}
		String dados = FabricaUtilitarios.getProperties().getProperty(IRPFFacade.PROPRIEDADE_PASTA);
		// A blank declarations folder falls back to the user folder.
		File base = dados != null && !dados.trim().isEmpty() ? new File(dados) : UtilitariosArquivo.getPathUsuario();
		return new File(base, "transmitidas");
	}

	/** O nome dos arquivos da entrega, sem extensão: CPF-IRPF-A-2024-2023-ORIGI (ou RETIF). */
	public static String getNomeArquivo(IdentificadorDeclaracao id) {
		// The name depends only on the CPF, the type and original or retificadora. A second
		// retificadora reuses the files of the first, which is why verificarEntrega checks the
		// existing .REC.
		String tipo = id.isEspolio() ? "E" : id.isSaida() ? "S" : "A";
		return id.getCpf().naoFormatado() + "-IRPF-" + tipo + "-" + ConstantesGlobais.EXERCICIO + "-"
				+ ConstantesGlobais.ANO_BASE + "-" + (id.isRetificadora() ? "RETIF" : "ORIGI");
	}

	public static File getArquivoEntrega(IdentificadorDeclaracao id) {
		return new File(getPasta(), getNomeArquivo(id) + ".DEC");
	}

	public static File getArquivoRecibo(IdentificadorDeclaracao id) {
		return new File(getPasta(), getNomeArquivo(id) + ".REC");
	}

	// --- pendências

	/** As pendências de erro, que impedem a entrega. */
	public static List<Pendencia> getPendenciasImpeditivas(DeclaracaoIRPF declaracao) {
		return filtrar(declaracao, true);
	}

	/** Os avisos: mostrados antes da entrega, que segue se o usuário quiser. */
	public static List<Pendencia> getPendenciasNaoImpeditivas(DeclaracaoIRPF declaracao) {
		return filtrar(declaracao, false);
	}

	private static List<Pendencia> filtrar(DeclaracaoIRPF declaracao, boolean impeditivas) {
		List<Pendencia> filtradas = new ArrayList<Pendencia>();
		// Each call runs the verification again, so the error list and the warning list come from
		// separate runs.
		for (Pendencia p : FabricaUtilitarios.verificarPendencias(declaracao)) {
			// A severity of ERRO or higher blocks delivery, and anything lower is a warning. Each
			// pendência falls into exactly one of the two lists.
			if ((p.getSeveridade() >= RetornoValidacao.ERRO) == impeditivas) {
				filtradas.add(p);
			}
		}
		return filtradas;
	}

	/** As mensagens das pendências, uma por linha. */
	public static String listar(List<Pendencia> pendencias) {
		StringBuilder texto = new StringBuilder();
		for (Pendencia p : pendencias) {
			// An empty list gives an empty string.
			texto.append("- ").append(p.getMensagem()).append('\n');
		}
		return texto.toString();
	}

	// --- gravação e envio

	/**
	 * Confere o que impede a entrega: pendências de erro, a mesma declaração (original ou
	 * retificadora) já transmitida e, na retificadora, o número do recibo da declaração anterior,
	 * que vem do último recibo deste CPF quando não foi informado.
	 */
	public static void verificarEntrega(DeclaracaoIRPF declaracao) {
		List<Pendencia> erros = getPendenciasImpeditivas(declaracao);
		if (!erros.isEmpty()) {
			throw new ErroNegocioException("transmissao.erro.pendencias", new String[] { listar(erros) });
		}
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		// The receipt number found here is written into the declaration, which gravar then saves
		// with it.
		if (id.isRetificadora() && id.getNumReciboDecRetif().isVazio()) {
			String anterior = getUltimoRecibo(id.getCpf().naoFormatado());
			if (anterior == null) {
				throw new ErroNegocioException("transmissao.erro.recibo.original");
			}
			id.getNumReciboDecRetif().setConteudo(anterior);
		}
		// Regravar uma declaração já transmitida apagaria o seu recibo; só a retificadora da
		// retificadora transmitida (que leva o número dela) a substitui.
		String transmitida = lerNumeroRecibo(getArquivoRecibo(id));
		// An unreadable .REC reads as null and does not block.
		if (transmitida != null && !(id.isRetificadora() && transmitida.equals(id.getNumReciboDecRetif().naoFormatado()))) {
			throw new ErroNegocioException("transmissao.erro.ja.transmitida", new String[] { transmitida });
		}
	}

	/**
	 * Grava a declaração para entrega: o .DEC e o complemento do recibo (.REC), pelos registros de
	 * DeclaracaoArquivo. Devolve o .DEC.
	 */
	public static File gravar(DeclaracaoIRPF declaracao) {
		// The checks run before anything is saved, so a refused delivery writes no file.
		verificarEntrega(declaracao);
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
		File arquivo = getArquivoEntrega(id);
		// Creates the folder for the transmitted declarations on the first delivery.
		arquivo.getParentFile().mkdirs();
		new DeclaracaoArquivo("ARQ_IRPF", arquivo).gravarRascunho(id);
		return arquivo;
	}

	/**
	 * Entrega a declaração: grava, envia o .DEC ao serviço de recepção e grava no .REC o número do
	 * recibo. Devolve o número do recibo; uma recusa do serviço vem como ErroNegocioException com a
	 * mensagem dele.
	 */
	public static String transmitir(DeclaracaoIRPF declaracao) {
		// Checked before gravar, so without a service no .DEC is written.
		if (!isServicoConfigurado()) {
			throw new ErroNegocioException("transmissao.erro.indisponivel");
		}
		File arquivo = gravar(declaracao);
		IdentificadorDeclaracao id = declaracao.getIdentificadorDeclaracao();
		RespostaServidor resposta = enviar(arquivo, id);
		// Any return code other than "00" is a refusal. The .DEC stays written, but the .REC gets
		// no RC record.
		if (!"00".equals(resposta.getCodigoRetorno())) {
			throw new ErroNegocioException("transmissao.erro.recusada", new String[] { resposta.getMensagemRetorno() });
		}
		// conteudo: número do recibo @ data e hora da recepção (ddMMaaaahhmmss)
		String[] dados = resposta.getConteudo().split("@");
		// The RC record in the .REC is what verificarEntrega later treats as proof that this
		// declaration was transmitted.
		gravarRecibo(getArquivoRecibo(id), id, dados[0], dados[1]);
		return dados[0];
	}

	/** Envia o arquivo ao serviço de recepção; falhas de comunicação vêm como ErroNegocioException. */
	private static RespostaServidor enviar(File arquivo, IdentificadorDeclaracao id) {
		HttpURLConnection conexao = null;
		try {
			// The whole file is read into memory so its length is known for fixed-length
			// streaming.
			byte[] corpo = Files.readAllBytes(arquivo.toPath());
			URL url = new URL(FabricaUtilitarios.getProperties().getProperty(PROPRIEDADE_ENDERECO).trim());
			conexao = (HttpURLConnection) url.openConnection();
			conexao.setRequestMethod("POST");
			conexao.setDoOutput(true);
			// The connection times out after 15 seconds, and waiting for the response after 60
			// seconds.
			conexao.setConnectTimeout(15000);
			conexao.setReadTimeout(60000);
			conexao.setRequestProperty("Content-Type", "application/octet-stream");
			conexao.setRequestProperty("nome_arquivo", arquivo.getName());
			conexao.setRequestProperty("cpf", id.getCpf().naoFormatado());
			conexao.setRequestProperty("exercicio", ConstantesGlobais.EXERCICIO);
			conexao.setRequestProperty("versao_pgd", FabricaUtilitarios.getProperties().getProperty("versao_txt", ""));
			// The declared length must equal the bytes written below, or the stream fails when it
			// is closed.
			conexao.setFixedLengthStreamingMode(corpo.length);
			try (OutputStream saida = conexao.getOutputStream()) {
				saida.write(corpo);
			}
			// Any status other than 200 gives the same error as a network failure.
			if (conexao.getResponseCode() != 200) {
				throw new ErroNegocioException("transmissao.erro.indisponivel");
			}
			ByteArrayOutputStream lido = new ByteArrayOutputStream();
			try (InputStream entrada = conexao.getInputStream()) {
				entrada.transferTo(lido);
			}
			// The body is decoded as UTF-8 and trimmed before it is parsed as JSON.
			return new Gson().fromJson(new String(lido.toByteArray(), StandardCharsets.UTF_8).trim(), RespostaServidor.class);
		} catch (IOException e) {
			// An ErroNegocioException thrown inside the try is unchecked, so it passes through
			// unchanged; only I/O failures are wrapped here.
			throw new ErroNegocioException("transmissao.erro.indisponivel", e);
		} finally {
			if (conexao != null) {
				conexao.disconnect();
			}
		}
	}

	/**
	 * Põe no .REC (o complemento do recibo gravado com a declaração) o registro RC, com o número do
	 * recibo e a data e hora (ddMMaaaahhmmss) da recepção, antes do trailer TC; os digests são
	 * refeitos. Sem .REC gravado, ele é criado só com o RC e o trailer.
	 */
	static void gravarRecibo(File recibo, IdentificadorDeclaracao id, String numero, String dataHora) {
		List<RegistroCampos> registros = new ArrayList<RegistroCampos>();
		if (recibo.isFile()) {
			ArquivoRegistros gravado = new ArquivoRegistros("ARQ_IRPF", recibo.getPath());
			gravado.carregar();
			for (RegistroCampos r : gravado.getRegistros()) {
				// Any earlier RC and the old trailer are dropped, so a repeated transmission
				// leaves one RC and one trailer.
				if (!r.getTipo().equals("RC") && !r.getTipo().equals("TC")) {
					registros.add(r);
				}
			}
		}
		RegistroCampos rc = new RegistroCampos("ARQ_IRPF", "RC");
		rc.getCampo("NR_CPF").setValor(id.getCpf().naoFormatado());
		rc.getCampo("NR_RECIBO").setValor(numero);
		// dataHora holds ddMMaaaa in its first eight characters and hhmmss in the remaining six.
		rc.getCampo("DT_TRANSMISSAO").setValor(dataHora.substring(0, 8));
		rc.getCampo("HR_TRANSMISSAO").setValor(dataHora.substring(8));
		registros.add(rc);
		new ArquivoRegistros("ARQ_IRPF", recibo.getPath()).gravarRegistros(registros, recibo.getPath());
	}

	// --- leitura dos recibos

	/** O número do recibo gravado no .REC (registro RC), ou null se ele não o tem ou é ilegível. */
	public static String lerNumeroRecibo(File recibo) {
		try {
			// A missing file gives null without logging. Any failure while reading is logged and
			// also gives null.
			RegistroCampos rc = recibo.isFile() ? new DeclaracaoArquivo("ARQ_IRPF", recibo).lerRegistroRecibo() : null;
			return rc == null ? null : rc.getCampo("NR_RECIBO").asString().trim();
		} catch (Exception e) {
			LogPPGD.erro("Recibo ilegível: " + recibo.getName() + " (" + e.getMessage() + ")");
			return null;
		}
	}

	/** O número do recibo da entrega mais recente do CPF (original ou retificadora), ou null. */
	public static String getUltimoRecibo(String cpf) {
		// The prefix matches every type, original and retificadora alike; the extension is
		// compared case-insensitively.
		File[] recibos = getPasta().listFiles((pasta, nome) -> nome.startsWith(cpf + "-IRPF-") && nome.toUpperCase().endsWith(".REC"));
		File ultimo = null;
		// listFiles returns null when the folder is missing or unreadable, and then no receipt is
		// found.
		for (int i = 0; recibos != null && i < recibos.length; i++) {
			// Files without a readable receipt are skipped. With >=, a tie in modification time
			// goes to the file listed later, and listing order is unspecified.
			if (lerNumeroRecibo(recibos[i]) != null && (ultimo == null || recibos[i].lastModified() >= ultimo.lastModified())) {
				ultimo = recibos[i];
			}
		}
		// The chosen file is read a second time to return its number.
		return ultimo == null ? null : lerNumeroRecibo(ultimo);
	}
}
