/*
 * Part of the stand-ins in stubs/ for the on-line services the program talks to (nuvem, recepcao,
 * atualizacao): the HTTP serving they share. It is not part of the program; it listens on
 * 127.0.0.1 only.
 */
package servidor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Base dos substitutos locais dos serviços on-line: o servidor HTTP em 127.0.0.1, o registro dos
 * que estão ativos (um por tipo e porta), a porta configurada em aplicacao.properties e as
 * respostas. Cada substituto atende os pedidos em {@link #atender(HttpExchange)}.
 */
public abstract class ServidorLocal {

	/** Cria o substituto de uma porta (chamado só por {@link #iniciar(Class, int, Fabrica)}). */
	@FunctionalInterface
	protected interface Fabrica<S extends ServidorLocal> {
		S criar(int porta) throws IOException;
	}

	private static final Gson GSON = new Gson();

	/** Os substitutos que escutam, por tipo e porta. */
	private static final Map<Class<?>, Map<Integer, ServidorLocal>> ativos = new HashMap<Class<?>, Map<Integer, ServidorLocal>>();

	private final HttpServer servidor;

	/** O servidor na porta dada (0: uma porta livre), com as threads padrão do HttpServer. */
	protected ServidorLocal(int porta) throws IOException {
		this(porta, null);
	}

	/** O servidor na porta dada (0: uma porta livre), atendendo nas threads do executor dado. */
	protected ServidorLocal(int porta, Executor executor) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/", this::atender);
		if (executor != null) {
			servidor.setExecutor(executor);
		}
	}

	/** Atende um pedido. */
	protected abstract void atender(HttpExchange troca) throws IOException;

	/**
	 * Inicia o substituto do tipo dado na porta dada (0: uma porta livre), ou devolve o que já
	 * escuta nela.
	 */
	protected static synchronized <S extends ServidorLocal> S iniciar(Class<S> tipo, int porta, Fabrica<S> fabrica)
			throws IOException {
		Map<Integer, ServidorLocal> doTipo = ativos.computeIfAbsent(tipo, t -> new HashMap<Integer, ServidorLocal>());
		ServidorLocal ativo = doTipo.get(porta);
		if (ativo == null) {
			S novo = fabrica.criar(porta);
			ServidorLocal local = novo;
			local.servidor.start();
			doTipo.put(novo.getPorta(), novo);
			return novo;
		}
		return tipo.cast(ativo);
	}

	/** A porta do endereço da propriedade dada de aplicacao.properties. */
	protected static int portaDaPropriedade(String propriedade) {
		return URI.create(FabricaUtilitarios.getProperties().getProperty(propriedade)).getPort();
	}

	public synchronized void parar() {
		int porta = getPorta();
		servidor.stop(0);
		synchronized (ServidorLocal.class) {
			Map<Integer, ServidorLocal> doTipo = ativos.get(getClass());
			if (doTipo != null) {
				doTipo.remove(porta);
			}
		}
	}

	public int getPorta() {
		return servidor.getAddress().getPort();
	}

	/** Envia a resposta inteira; tipo null: sem cabeçalho Content-Type. */
	protected static void responder(HttpExchange troca, int codigo, String tipo, byte[] corpo) throws IOException {
		if (tipo != null) {
			troca.getResponseHeaders().set("Content-Type", tipo);
		}
		troca.sendResponseHeaders(codigo, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	/** Envia, com o código 200, a resposta em JSON (UTF-8). */
	protected static void responderJson(HttpExchange troca, Map<String, Object> resposta) throws IOException {
		responder(troca, 200, "application/json; charset=UTF-8", GSON.toJson(resposta).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A resposta dos serviços on-line: codigoRetorno, mensagemRetorno e, se não for null,
	 * conteudo.
	 */
	protected static Map<String, Object> resposta(String codigo, String mensagem, String conteudo) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("codigoRetorno", codigo);
		r.put("mensagemRetorno", mensagem);
		if (conteudo != null) {
			r.put("conteudo", conteudo);
		}
		return r;
	}
}
