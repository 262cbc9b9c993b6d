/*
 * Client for the remote declaration service. It fetches a CAPTCHA and its audio, creates or saves
 * a keyword with a compressed declaration, recovers a declaration or a report, and calculates a
 * DARF. Except for the audio call, each public method first checks the minimum Java version,
 * builds an ordered parameter map, signs the values through AssinaturaDeclaracao and sends them
 * through executarRequisicao. That helper turns missing internet, I/O errors and non-200 replies
 * into a synthetic JSON reply with code "99", which callers parse like a real one, so any code
 * other than "00" ends in ErroDarfException.
 */
package serpro.ppgd.irpf.nuvem;

import classes.CalculadoraVencimento;
import classes.CellBorders;
import classes.Conectividade;
import classes.ErroDarfException;
import classes.ErroNegocioException;
import classes.Mensagens;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.codec.binary.StringUtils;

import serpro.ppgd.app.PGDAb;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class ServicoNuvem {
	
	/**
	 * All endpoint addresses are fixed once at class load from the properties, so a changed
	 * setting takes effect only on a new class load.
	 */
	private static final String baseUrl;
	private static final String captchaUrl;
	private static final String somUrl;
	private static final String criarUrl;
	private static final String salvarUrl;
	private static final String recuperarUrl;
	private static final String recuperarInformeUrl;
	private static final String calcularDarfUrl;
	private static final String versaoTxt;
	
	static {
		
		// A missing value, or any value other than "true" in any case, gives false and so the
		// production address.
		final boolean isVersaoTeste = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("versao_testes"));
		// The "nuvem.endereco" setting, when present, replaces both fixed addresses.
		baseUrl = FabricaUtilitarios.getProperties().getProperty("nuvem.endereco", isVersaoTeste ? 
				("https://wsrascunhoirpf.hom.receita.fazenda.gov.br/barramentoirpf" + ConstantesGlobais.EXERCICIO + "/rest") :
					"https://wsrascunhoirpf.receita.fazenda.gov.br/barramentoirpf"
						+ ConstantesGlobais.EXERCICIO + "/rest");
		// Every endpoint is built on baseUrl; somUrl ends in a slash so a CAPTCHA id can be
		// appended directly.
		captchaUrl = baseUrl + "/captcha";
		somUrl = captchaUrl + "/som/";
		criarUrl = baseUrl + "/criar";
		salvarUrl = baseUrl + "/salvar";
		recuperarUrl = baseUrl + "/recuperar";
		recuperarInformeUrl = baseUrl + "/recuperar/informe";
		calcularDarfUrl = baseUrl + "/calcularDarf";
		
		// Sent as a header on every request; for the CAPTCHA it is also part of the signed values.
		versaoTxt = FabricaUtilitarios.getProperties().getProperty("versao_txt");
	}
	
	// Resgata os dados necessários para apresentação de um CAPTCHA das informações retornadas em uma chamada ao serviço
	public static Captcha obterCaptcha() {

		try {
			// A version failure becomes the same code "99" reply used for transport errors, so
			// callers handle a single exception type; the other public methods repeat this step.
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}

		final Map<String, String> parametros = new LinkedHashMap<String, String>();
		parametros.put("versao_pgd", versaoTxt);
		parametros.put("exercicio", ConstantesGlobais.EXERCICIO);
		
		// The signed values match the versao_pgd and exercicio headers that executarRequisicao
		// adds, because a GET sends no body.
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		final String resultado = StringUtils.newStringUtf8(requisitarGet(captchaUrl, null, assinatura));
		final Gson gson = new Gson();
		final RespostaServidor respostaServidor = gson.fromJson(resultado, RespostaServidor.class);
		
		// A transport failure arrives here as a synthetic code "99" reply and is thrown just like
		// a server error.
		if (!respostaServidor.getCodigoRetorno().equals("00")) {
			
			throw new ErroDarfException(respostaServidor);
		}
		
		final Captcha captcha = new Captcha();
		// The content is split on '@'; if it has no '@', reading the second index throws
		// ArrayIndexOutOfBoundsException. Example: "abc@xyz" gives id "abc" and text "xyz".
		final String[] dados = respostaServidor.getConteudo().split("@");
		captcha.setIdCaptcha(dados[0]);
		captcha.setTexto(dados[1]);
		
		return captcha;
	}
	
	// Faz a requisição ao serviço necessária para se obter o áudio referente ao CAPTCHA
	public static byte[] obterSomCaptcha(final String idCaptcha) {

		// No version check and no signature; the id is appended to the path unencoded. On failure
		// the returned bytes are the JSON error document, not audio.
		return requisitarGet(somUrl + idCaptcha, null, null);
	}
	
	/* Faz a requisição ao serviço necessária para se criar uma palavra chave através de uma declaração do contribuinte
	e do modelo preenchido pelo mesmo */
	public static void criarPalavraChave(final String declaracao, final Captcha captcha, final CriarPalavraChaveModel modelo) {
		
		try {
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}
		
		final Map<String, String> parametros = new LinkedHashMap<String, String>();
		
		// Insertion order fixes both the signed string and the body order, so the server must
		// rebuild the signature in this same sequence.
		parametros.put("dec", declaracao);
		parametros.put("exercicio", ConstantesGlobais.EXERCICIO);
		parametros.put("cpf", modelo.getCpf().naoFormatado());
		// The char[] keyword becomes a String here; a null keyword throws NullPointerException.
		parametros.put("senha", new String(modelo.getPalavraChave()));
		parametros.put("dataNascimento", modelo.getDataNascimento().naoFormatado());
		parametros.put("idCaptcha", captcha.getIdCaptcha());
		parametros.put("respostaCaptcha", modelo.getRespostaCaptcha().naoFormatado());
		
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		// Surrounding whitespace is trimmed before Gson parses the reply.
		final String resultado = StringUtils.newStringUtf8(requisitarPost(criarUrl, parametros, assinatura)).trim();
		
		if (CellBorders.modoDepuracao) {
			
			// The masked copy keeps senha and token out of the console while the map that was sent
			// is left unchanged.
			System.out.println("Parametros: " + ocultarSigilosos(parametros).toString());
			System.out.println("Retorno: " + resultado);
		}
		
		final Gson gson = new Gson();
		final RespostaServidor respostaServidor = gson.fromJson(resultado, RespostaServidor.class);
		
		if (!respostaServidor.getCodigoRetorno().equals("00")) {
			
			throw new ErroDarfException(respostaServidor);
		}
    }
	
	/* Faz a requisição ao serviço necessária para se salvar uma palavra chave através de uma declaração do contribuinte
	e do modelo preenchido pelo mesmo */
	public static void salvarPalavraChave(final String declaracao, final Captcha captcha, final InformarPalavraChaveModel modelo) {
		
		try {
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}
		
		final Map<String, String> parametros = new LinkedHashMap<String, String>();
		
		// Same sequence as criarPalavraChave without the birth date, so the signed string differs
		// only by that value.
		parametros.put("dec", declaracao);
		parametros.put("exercicio", ConstantesGlobais.EXERCICIO);
		parametros.put("cpf", modelo.getCpf().naoFormatado());
		parametros.put("senha", new String(modelo.getPalavraChave()));
		parametros.put("idCaptcha", captcha.getIdCaptcha());
		parametros.put("respostaCaptcha", modelo.getRespostaCaptcha().naoFormatado());
		
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		final String resultado = StringUtils.newStringUtf8(requisitarPost(salvarUrl, parametros, assinatura)).trim();
		
		if (CellBorders.modoDepuracao) {
			
			System.out.println("Parametros: " + ocultarSigilosos(parametros).toString());
			System.out.println("Retorno: " + resultado);
		}

		final Gson gson = new Gson();
		final RespostaServidor respostaServidor = gson.fromJson(resultado, RespostaServidor.class);
		
		if (!respostaServidor.getCodigoRetorno().equals("00")) {
			
			throw new ErroDarfException(respostaServidor);
		}
	}
	
	/* Faz a requisição ao serviço necessária para se recuperar uma declaração através de uma palavra chave associada
	à mesma e do modelo preenchido pelo contribuinte */
	public static String recuperarPalavraChave(final Captcha captcha, final InformarPalavraChaveModel modelo)  {
		
		try {
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}
		
		final Map<String, String> parametros = new LinkedHashMap<String, String>();
		
		// No declaration is sent; the recovered one comes back in the conteudo field.
		parametros.put("exercicio", ConstantesGlobais.EXERCICIO);
		parametros.put("cpf", modelo.getCpf().naoFormatado());
		parametros.put("senha", new String(modelo.getPalavraChave()));
		parametros.put("idCaptcha", captcha.getIdCaptcha());
		parametros.put("respostaCaptcha", modelo.getRespostaCaptcha().naoFormatado());
		
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		final String resultado = StringUtils.newStringUtf8(requisitarPost(recuperarUrl, parametros, assinatura)).trim();
		
		if (CellBorders.modoDepuracao) {
			
			System.out.println("Parametros: " + ocultarSigilosos(parametros).toString());
			System.out.println("Retorno: " + resultado);
		}

		final Gson gson = new Gson();
		final RespostaServidor respostaServidor = gson.fromJson(resultado, RespostaServidor.class);
		
		if (!respostaServidor.getCodigoRetorno().equals("00")) {
			
			throw new ErroDarfException(respostaServidor);
		}
		
		// Returned unchanged; any decoding of the content is left to the caller.
		return respostaServidor.getConteudo();
	}
	
	/* Faz a requisição ao serviço necessária para se obter um informe de acordo com o ano base, o CPF do
	contribuinte e um token */
	public static String obterInformeRecuperacao(final String cpf, final String token)  {
		
		try {
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}
		
		final Map<String, String> parametros = new LinkedHashMap<String, String>();
		
		// Here the exercicio key carries ANO_BASE, while the exercicio header added by
		// executarRequisicao still carries EXERCICIO.
		parametros.put("exercicio", ConstantesGlobais.ANO_BASE);
		parametros.put("cpf", cpf);
		parametros.put("token", token);
		
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		final String resultado = StringUtils.newStringUtf8(requisitarPost(recuperarInformeUrl, parametros, assinatura)).trim();
		
		if (CellBorders.modoDepuracao) {
			
			System.out.println("Parametros: " + ocultarSigilosos(parametros).toString());
			System.out.println("Retorno: " + resultado);
		}

		final Gson gson = new Gson();
		final RespostaServidor respostaServidor = gson.fromJson(resultado, RespostaServidor.class);
		
		if (!respostaServidor.getCodigoRetorno().equals("00")) {
			
			throw new ErroDarfException(respostaServidor);
		}
		
		return respostaServidor.getConteudo();
	}
	
	// Faz a requisição ao serviço necessária para se calcular o darf
	public static RetornoDarf calcularDarf(final String cpf, final Date periodoApuracao, final String principal, 
										   final Date dataArrecadacao, final int quota) {
		
		try {
			verificarVersaoJava();
		} catch (final ErroNegocioException e) {
			final RespostaServidor respostaServidor = new RespostaServidor();
			respostaServidor.setCodigoRetorno("99");
			respostaServidor.setMensagemRetorno(e.getMessage());
			throw new ErroDarfException(respostaServidor);
		}

		final Map<String, String> parametros = new LinkedHashMap<String, String>();	
		
		parametros.put("cpf", cpf);
		parametros.put("periodoApuracao", CalculadoraVencimento.formatarData(periodoApuracao));
		// A decimal comma becomes a dot, so "150,75" is sent as "150.75".
		parametros.put("principal", principal.replace(",", "."));
		
		// When the date is null the key is left out of both the body and the signature, so the two
		// still match.
		if (null != dataArrecadacao) {
			
			parametros.put("dataArrecadacao", CalculadoraVencimento.formatarData(dataArrecadacao));
		}
		
		parametros.put("quota", String.valueOf(quota));			
		
		final String assinatura = AssinaturaDeclaracao.gerarAssinatura(parametros);
		final String resultado = StringUtils.newStringUtf8(requisitarPost(calcularDarfUrl, parametros, assinatura)).trim();
		
		if (CellBorders.modoDepuracao) {
			
			// Printed without masking; this map has no senha or token key.
			System.out.println("Parametros: " + parametros.toString());
			System.out.println("Retorno: " + resultado);
		}
		
		final Gson gson = new Gson();
		// Parsed straight into RetornoDarf, which inherits the code and message fields checked
		// next.
		final RetornoDarf retornoDarf = gson.fromJson(resultado, RetornoDarf.class);
		
		if (!retornoDarf.getCodigoRetorno().equals("00")) {
			
			retornoDarf.setMensagemRetorno(retornoDarf.getMensagemRetorno());
			throw new ErroDarfException(retornoDarf);
		}
		
		return retornoDarf;
	}
	
	// Cópia dos parâmetros com os valores sigilosos ocultos, para exibição em depuração
	private static Map<String, String> ocultarSigilosos(final Map<String, String> parametros) {
		
		// The copy keeps insertion order, so the output reads like the request. Only keys already
		// present are replaced, so no key is added.
		final Map<String, String> copia = new LinkedHashMap<String, String>(parametros);
		
		if (copia.containsKey("senha")) {
			
			copia.put("senha", "***");
		}
		
		if (copia.containsKey("token")) {
			
			copia.put("token", "***");
		}
		
		return copia;
	}
	
	//Implementa uma requisição do tipo GET sobre os diversos métodos públicos desta classe (os parâmetros não são enviados)
	private static byte[] requisitarGet(final String endereco, final Map<String, String> parametros, final String assinaturaDeclaracao) {
		
		// The map is dropped: a GET sends only headers and the URL, with no body.
		return executarRequisicao("GET", endereco, null, assinaturaDeclaracao);
	}
	
	//Implementa uma requisição do tipo POST sobre os diversos métodos públicos desta classe
	private static byte[] requisitarPost(final String endereco, final Map<String, String> parametros, final String assinaturaDeclaracao) {
		
		return executarRequisicao("POST", endereco, parametros, assinaturaDeclaracao);
	}
	
	//Executa uma requisição de acesso ao serviço do tipo GET ou POST
	private static byte[] executarRequisicao(final String metodoHttp, final String endereco, final Map<String, String> parametros, 
											 final String assinaturaDeclaracao) {
		
		// Stays null only when the internet check fails, and that path throws before conexao is
		// used.
		HttpURLConnection conexao = null;
		String mensagemErro = null;
		
		try {
			
			// Without internet no connection is opened; the ErroNegocioException thrown here is
			// caught below and its message becomes the error reply.
			if (Conectividade.possuiConexaoInternet()) {
				
				final URL url = new URL(endereco);

				if (url.getProtocol().equalsIgnoreCase("https")) {
					
					conexao = (HttpsURLConnection) url.openConnection();
				} else {
					
					conexao = (HttpURLConnection) url.openConnection();
				}
			} else {
				
				throw new ErroNegocioException("nuvem.erro.sem.internet");
			}
			
			boolean firstItem = true;
			StringBuilder parametrosStr = null;

			if (parametros != null && !parametros.isEmpty()) {

				parametrosStr = new StringBuilder();

				// Builds key=value pairs joined by '&', each URL-encoded as ISO-8859-1; a null
				// value is appended as the text "null". Example: {a: "x y", b: "z"} becomes
				// "a=x+y&b=z".
				for (final String key : parametros.keySet()) {

					if (firstItem) {

						firstItem = false;
					} else {

						parametrosStr.append("&");
					}

					final String value = parametros.get(key);
					parametrosStr.append(URLEncoder.encode(key, "ISO-8859-1")).append("=")
							.append(value == null ? value : URLEncoder.encode(value, "ISO-8859-1"));
				}
			}

			conexao.setRequestMethod(metodoHttp);
			conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conexao.setRequestProperty("charset", "iso-8859-1");

			if (parametrosStr != null) {
				
				// URLEncoder output is plain ASCII, so this default-charset byte count equals what
				// writeBytes sends below.
				conexao.setRequestProperty("Content-Length", Integer.toString(parametrosStr.toString().getBytes().length));
			}

			if (assinaturaDeclaracao != null) {
				
				// The HMAC goes in the "hash" header; when the signature is null the header is not
				// sent.
				conexao.setRequestProperty("hash", assinaturaDeclaracao);
			}
			
			conexao.setRequestProperty("versao_pgd", versaoTxt);
			conexao.setRequestProperty("exercicio", ConstantesGlobais.EXERCICIO);
			
			// Set even for GET; when there is no body nothing is written.
			conexao.setDoOutput(true);

			if (null != parametrosStr) {
				
				try (DataOutputStream wr = new DataOutputStream(conexao.getOutputStream())) {

					wr.writeBytes(parametrosStr.toString());
					wr.flush();
				} catch (final Exception e) {
					
					// A write failure is only printed; the response code read next then decides
					// the outcome.
					e.printStackTrace();
				}
			}

			final int responseCode = conexao.getResponseCode();

			// Only 200 counts as success; the whole body is buffered and returned as is.
			if (responseCode == 200) {

				try (BufferedInputStream bis = new BufferedInputStream(conexao.getInputStream());
						ByteArrayOutputStream output = new ByteArrayOutputStream(50);) {

					byte[] arrayBytes;

					final byte[] buffer = new byte[512];
					int bytesLidos;

					while ((bytesLidos = bis.read(buffer)) != -1) {

						output.write(buffer, 0, bytesLidos);
					}

					arrayBytes = output.toByteArray();

					return arrayBytes;
				}
			} else if ((responseCode / 100) == 5) {
				
				mensagemErro = Mensagens.obterMensagem("nuvem.erro.servico_indisponivel");
			}
		} catch (final IOException e) {
			
			// I/O errors are printed and leave mensagemErro null, which gives the generic message
			// below.
			e.printStackTrace();
		} catch (final ErroNegocioException e) {

			mensagemErro = e.getMessage();
		} 
		
		// Every failure that reaches here becomes a code "99" RespostaServidor serialized as UTF-8
		// JSON, shaped like a real server reply.
		final RespostaServidor respostaServidor = new RespostaServidor();
		respostaServidor.setCodigoRetorno("99");
		
		if (null == mensagemErro) {

			respostaServidor.setMensagemRetorno(Mensagens.obterMensagem("nuvem.erro.inesperado"));
		} else {

			respostaServidor.setMensagemRetorno(mensagemErro);
		}

		final Gson gson = new Gson();
		final String resultado = gson.toJson(respostaServidor);
		return StringUtils.getBytesUtf8(resultado);
	}
	
	// Verifica a versão da JVM
	private static void verificarVersaoJava() {

		try {
			
			// Any exception, checked or not, is rewrapped with only its message; callers turn it
			// into a code "99" reply.
			PGDAb.verificaVersaoMinimaJava();
		} catch (final Exception e) {

			throw new ErroNegocioException(e.getMessage());
		}
	}
}
