/*
 * Stand-in for the program's update server ("Verificar Atualizações"): it publishes the release
 * properties (release_properties.xml, in the XML format of java.util.Properties) and the files of
 * the new version, which the program downloads through the jupar Downloader (stubs/jupar). The
 * real server cannot be reached from here; this one listens on 127.0.0.1 only and computes the
 * release properties and the files from its configuration. The program is pointed at it by the
 * "atualizacao.endereco" setting of aplicacao.properties.
 */
package atualizacao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Properties;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;

import serpro.ppgd.negocio.util.FabricaUtilitarios;
import servidor.ServidorLocal;

/**
 * Substituto local do servidor de atualizações. A versão publicada é, sem configuração, a do
 * próprio programa (propriedade "versao"), e então o programa está atualizado. Configurada uma
 * versão mais nova, publica um arquivo "irpf&lt;versão&gt;.jar" do tamanho configurado, com o seu
 * resumo SHA-256, enviado aos blocos (com uma espera opcional entre eles, para se poder cancelar).
 */
public final class ServidorAtualizacao extends ServidorLocal {

	public static final String PROPRIEDADE_ENDERECO = "atualizacao.endereco";
	private static final int BLOCO = 4096;

	private volatile String versao = FabricaUtilitarios.getProperties().getProperty("versao", "1.0");
	private volatile boolean obrigatoria;
	private volatile boolean manual;
	private volatile int tamanhoArquivo = 200 * 1024;
	private volatile int esperaPorBloco;

	private ServidorAtualizacao(int porta) throws IOException {
		super(porta, Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "ServidorAtualizacao");
			t.setDaemon(true);
			return t;
		}));
	}

	/** Inicia o substituto na porta dada (0: uma porta livre), ou devolve o que já escuta nela. */
	public static ServidorAtualizacao iniciar(int porta) throws IOException {
		return iniciar(ServidorAtualizacao.class, porta, ServidorAtualizacao::new);
	}

	/** Inicia o substituto na porta da propriedade atualizacao.endereco. */
	public static ServidorAtualizacao iniciar() throws IOException {
		return iniciar(portaConfigurada());
	}

	public static int portaConfigurada() {
		return portaDaPropriedade(PROPRIEDADE_ENDERECO);
	}

	/** A versão publicada, se é de atualização obrigatória e se a instalação é manual. */
	public void configurar(String versaoPublicada, boolean atualizacaoObrigatoria, boolean downloadManual) {
		versao = versaoPublicada;
		obrigatoria = atualizacaoObrigatoria;
		manual = downloadManual;
	}

	/** O tamanho do arquivo da nova versão e a espera (ms) entre os blocos de 4 KB enviados. */
	public void configurarArquivo(int tamanhoBytes, int esperaMsPorBloco) {
		tamanhoArquivo = tamanhoBytes;
		esperaPorBloco = esperaMsPorBloco;
	}

	/**
	 * Uso: ServidorAtualizacao [porta [versão [Obrigatoria|Opcional [manual]]]]. Sem porta, a da
	 * propriedade atualizacao.endereco; sem versão, a do programa (nenhuma atualização).
	 */
	public static void main(String[] args) throws IOException {
		ServidorAtualizacao s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : portaConfigurada());
		if (args.length > 1) {
			s.configurar(args[1], args.length > 2 && "Obrigatoria".equalsIgnoreCase(args[2]),
					args.length > 3 && Boolean.parseBoolean(args[3]));
		}
		System.out.println("Substituto do servidor de atualizações em http://127.0.0.1:" + s.getPorta() + "/ (versão "
				+ s.versao + ")");
	}

	private String nomeArquivo() {
		return "irpf" + versao + ".jar";
	}

	/** O conteúdo do arquivo da versão, calculado do nome e do tamanho. */
	private byte[] conteudo() {
		byte[] dados = new byte[tamanhoArquivo];
		int semente = nomeArquivo().hashCode();
		for (int i = 0; i < dados.length; i++) {
			dados[i] = (byte) (i * 31 + semente);
		}
		return dados;
	}

	@Override
	protected void atender(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		String base = caminho.substring(0, caminho.lastIndexOf('/'));
		if (caminho.endsWith("/release_properties.xml")) {
			responder(troca, "application/xml", propriedades(troca, base), 0);
		} else if (caminho.endsWith("/arquivos/" + nomeArquivo())) {
			responder(troca, "application/octet-stream", conteudo(), esperaPorBloco);
		} else if (caminho.endsWith("/download.html")) {
			String pagina = "<html><body><h1>IRPF - versão " + versao + "</h1><p>Baixe o arquivo <a href=\"arquivos/"
					+ nomeArquivo() + "\">" + nomeArquivo() + "</a> e instale-o.</p></body></html>";
			responder(troca, "text/html; charset=UTF-8", pagina.getBytes(StandardCharsets.UTF_8), 0);
		} else {
			responder(troca, 404, null, "Não encontrado".getBytes(StandardCharsets.UTF_8));
		}
	}

	private byte[] propriedades(HttpExchange troca, String base) throws IOException {
		Properties p = new Properties();
		p.setProperty("versao", versao);
		p.setProperty("tipoAtualizacao", obrigatoria ? "Obrigatoria" : "Opcional");
		p.setProperty("downloadManual", String.valueOf(manual));
		p.setProperty("enderecoDownloadManual", "http://127.0.0.1:" + getPorta() + base + "/download.html");
		p.setProperty("arquivos", nomeArquivo());
		p.setProperty("sha256." + nomeArquivo(), resumo(conteudo()));
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		p.storeToXML(xml, "Versão publicada do programa", StandardCharsets.UTF_8);
		return xml.toByteArray();
	}

	private static String resumo(byte[] dados) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(dados));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void responder(HttpExchange troca, String tipo, byte[] corpo, int espera) throws IOException {
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(200, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			for (int i = 0; i < corpo.length; i += BLOCO) {
				saida.write(corpo, i, Math.min(BLOCO, corpo.length - i));
				saida.flush();
				if (espera > 0) {
					try {
						Thread.sleep(espera);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
		} catch (IOException e) {
			// O programa cancelou a transferência e fechou a conexão
		}
	}
}
