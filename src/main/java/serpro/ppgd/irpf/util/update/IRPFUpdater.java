package serpro.ppgd.irpf.util.update;

import classes.AcaoVerificarAtualizacoes;
import classes.ErroNegocioException;
import classes.ExercicioUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Properties;

import jupar.Downloader;

import serpro.ppgd.irpf.gui.FileOpener;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * O atualizador do programa: lê no servidor de atualizações as propriedades da versão publicada
 * (release_properties.xml), compara a versão com a do programa e baixa os arquivos da nova
 * versão para a pasta de atualização. O endereço do servidor é a propriedade
 * "atualizacao.endereco" (nos ambientes de homologação e de desenvolvimento, as propriedades
 * "atualizacao.endereco.homologacao" e "atualizacao.endereco.desenvolvimento", quando existem).
 */
public final class IRPFUpdater {

	public static final int TIPO_AMBIENTE_UPDATER_PRODUCAO = 0;
	public static final int TIPO_AMBIENTE_UPDATER_HOMOLOGACAO = 1;
	public static final int TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO = 2;

	private static final int TEMPO_LIMITE = 15000;
	private static final IRPFUpdater instancia = new IRPFUpdater();

	/**
	 * Volatile, so a change made on one thread is seen by threads that later read the address.
	 */
	private volatile int ambienteUpdater = TIPO_AMBIENTE_UPDATER_PRODUCAO;

	private IRPFUpdater() {
	}

	public static IRPFUpdater getInstance() {
		return instancia;
	}

	public int getAmbienteUpdater() {
		return ambienteUpdater;
	}

	public void setAmbienteUpdater(int ambiente) {
		ambienteUpdater = ambiente;
	}

	/** O endereço do servidor de atualizações do ambiente escolhido, sem a barra final. */
	public String getEnderecoServidor() {
		Properties p = FabricaUtilitarios.getProperties();
		String endereco = p.getProperty("atualizacao.endereco");
		if (ambienteUpdater == TIPO_AMBIENTE_UPDATER_HOMOLOGACAO) {
			// Falls back to the production address when the property for that environment is
			// missing.
			endereco = p.getProperty("atualizacao.endereco.homologacao", endereco);
		} else if (ambienteUpdater == TIPO_AMBIENTE_UPDATER_DESENVOLVIMENTO) {
			endereco = p.getProperty("atualizacao.endereco.desenvolvimento", endereco);
		}
		if (endereco == null || endereco.trim().isEmpty()) {
			throw new ErroNegocioException("atualizar.erro.verificacao");
		}
		endereco = endereco.trim();
		// Only one trailing slash is removed.
		return endereco.endsWith("/") ? endereco.substring(0, endereco.length() - 1) : endereco;
	}

	/**
	 * As propriedades da versão publicada, quando ela é mais nova que a do programa; null quando o
	 * programa já está na última versão. Sem acesso ao servidor, ErroNegocioException.
	 */
	public IRPFUpdateProperties verificarUltimaVersaoOnline() {
		Properties publicada = new Properties();
		HttpURLConnection conexao = null;
		try {
			conexao = (HttpURLConnection) new URL(getEnderecoServidor() + "/" + AcaoVerificarAtualizacoes.NOME_ARQ_PROPRIEDADES)
					.openConnection();
			// Both limits are 15 s, so a stalled server fails the check instead of blocking it.
			conexao.setConnectTimeout(TEMPO_LIMITE);
			conexao.setReadTimeout(TEMPO_LIMITE);
			// Any status other than 200, redirects included, counts as a failed check. The finally
			// block still disconnects.
			if (conexao.getResponseCode() != 200) {
				throw new ErroNegocioException("atualizar.erro.verificacao");
			}
			try (InputStream entrada = conexao.getInputStream()) {
				publicada.loadFromXML(entrada);
			}
		} catch (IOException e) {
			throw new ErroNegocioException("atualizar.erro.verificacao", e);
		} finally {
			if (conexao != null) {
				conexao.disconnect();
			}
		}
		IRPFUpdateProperties propriedades = new IRPFUpdateProperties(publicada);
		// Equal or older published versions give null, so the program only updates forward.
		return compararVersoes(propriedades.getUltimaVersao(), ExercicioUtil.getVersao()) > 0 ? propriedades : null;
	}

	/** Compara versões número a número ("1.10" é maior que "1.9"); positivo se a for mais nova. */
	static int compararVersoes(String a, String b) {
		// Splits on runs of non-digits, so "1.10" gives [1, 10]. A leading non-digit gives an
		// empty first part, which counts as 0. Missing parts also count as 0, so "1.2" equals
		// "1.2.0". A part too long for a long throws NumberFormatException.
		String[] pa = a.split("\\D+");
		String[] pb = b.split("\\D+");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			long na = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
			long nb = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
			if (na != nb) {
				return Long.compare(na, nb);
			}
		}
		return 0;
	}

	/** A pasta do programa (propriedade "atualizacao.pasta.base", ou a pasta de trabalho). */
	public File getPastaBase() {
		// Without the property this falls back to the application path, while getPastaAtualizacao
		// falls back to the user path, so the two folders differ.
		String pasta = FabricaUtilitarios.getProperties().getProperty("atualizacao.pasta.base");
		return new File(pasta != null && !pasta.trim().isEmpty() ? pasta.trim() : UtilitariosArquivo.getPathAplicacao());
	}

	/**
	 * A pasta para onde os arquivos da nova versão são baixados: "atualizacao" na pasta dada pela
	 * propriedade "atualizacao.pasta.base" ou, sem ela, na pasta dos dados do usuário (~/.ppgd).
	 */
	public File getPastaAtualizacao() {
		String pasta = FabricaUtilitarios.getProperties().getProperty("atualizacao.pasta.base");
		return new File(pasta != null && !pasta.trim().isEmpty() ? new File(pasta.trim()) : UtilitariosArquivo.getPathUsuario(),
				"atualizacao");
	}

	/** O programa pode gravar na sua pasta (senão a atualização só pode ser manual). */
	public boolean temPermissaoEscritaPastaBase() {
		File base = getPastaBase();
		return base.isDirectory() && Files.isWritable(base.toPath());
	}

	/** Abre no navegador a página da atualização manual. */
	public void execNavegador(String endereco) throws ErroNegocioException {
		try {
			FileOpener.abrir(endereco);
		} catch (IOException | RuntimeException e) {
			throw new ErroNegocioException("site_receita_inacessivel", e);
		}
	}

	/**
	 * Baixa os arquivos da versão publicada para a pasta de atualização, informando o progresso.
	 * Cancelado, os arquivos baixados em parte são apagados; um arquivo que não confere com o seu
	 * resumo também é apagado, com ErroNegocioException. Devolve os arquivos baixados.
	 */
	public List<File> baixar(IRPFUpdateProperties propriedades, Downloader.DownloadProgress progresso) {
		List<URL> origens = new ArrayList<URL>();
		List<File> destinos = new ArrayList<File>();
		File pasta = getPastaAtualizacao();
		// The result of mkdirs is ignored; a folder that cannot be created only fails when the
		// files are written.
		pasta.mkdirs();
		try {
			for (String nome : propriedades.getArquivos()) {
				origens.add(new URL(getEnderecoServidor() + "/arquivos/" + nome));
				destinos.add(new File(pasta, nome));
			}
			new Downloader().download(origens, destinos, progresso);
			// Cancellation is checked only after download returns; the files it left are then
			// deleted.
			if (progresso.isCanceled()) {
				apagar(destinos);
				return new ArrayList<File>();
			}
			for (File destino : destinos) {
				String esperado = propriedades.getResumo(destino.getName());
				// Compared ignoring case because HexFormat writes lowercase hex. A file with no
				// sha256 key is kept without comparison.
				if (esperado != null && !esperado.equalsIgnoreCase(resumo(destino))) {
					// One mismatch deletes every file of the batch, not just the one that failed.
					apagar(destinos);
					throw new ErroNegocioException("atualizar.erro.arquivo");
				}
			}
			return destinos;
		} catch (IOException e) {
			// This also catches a malformed URL while the lists are still being built, in which
			// case only the files added so far are deleted.
			apagar(destinos);
			throw new ErroNegocioException("atualizar.erro.download", e);
		}
	}

	private static void apagar(List<File> arquivos) {
		for (File arquivo : arquivos) {
			// The result of delete is ignored, so a file that cannot be removed stays in place
			// without notice.
			arquivo.delete();
		}
	}

	private static String resumo(File arquivo) throws IOException {
		try {
			// Reads the whole file into memory at once.
			return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(arquivo.toPath())));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
