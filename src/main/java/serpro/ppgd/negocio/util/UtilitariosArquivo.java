package serpro.ppgd.negocio.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Caminhos de arquivos do programa.
 */
public class UtilitariosArquivo {

	/** A pasta do programa (a pasta de trabalho), terminada pelo separador. */
	public static String getPathAplicacao() {
		// This depends on the working directory the program was started from, not on where the jar
		// is.
		return System.getProperty("user.dir") + File.separator;
	}

	/** A pasta dos dados do usuário (~/.ppgd), criada se preciso. */
	public static File getPathUsuario() {
		File pasta = new File(System.getProperty("user.home"), ".ppgd");
		// The result of mkdirs is ignored, so the folder is returned even when it could not be
		// created.
		pasta.mkdirs();
		return pasta;
	}

	/**
	 * O caminho em disco de um recurso do classpath; um recurso dentro de um jar é copiado para um
	 * arquivo temporário. null quando o recurso não existe.
	 */
	public static String localizaArquivoEmClasspath(String recurso) {
		// A name starting with "/" is looked up from the classpath root. Any other name is looked
		// up relative to this class's package.
		URL url = UtilitariosArquivo.class.getResource(recurso);
		if (url == null) {
			return null;
		}
		try {
			if ("file".equals(url.getProtocol())) {
				return new File(url.toURI()).getPath();
			}
			// Each call makes a new copy, and every copy is deleted when the JVM exits. The suffix
			// keeps the resource's extension, so code that checks the extension still works.
			File copia = File.createTempFile("ppgd", extraiExtensaoAquivo(recurso));
			copia.deleteOnExit();
			try (InputStream in = url.openStream()) {
				Files.copy(in, copia.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return copia.getPath();
		} catch (IOException | URISyntaxException e) {
			LogPPGD.erro("Recurso " + recurso + " inacessível: " + e.getMessage());
			return null;
		}
	}

	/** A extensão do arquivo com o ponto (".DEC"), ou "" quando não há. */
	public static String extraiExtensaoAquivo(String path) {
		// Only the file name is examined, so a dot in a folder name is ignored: "/a.b/LEIAME"
		// gives "" and "/x/DECL.DEC" gives ".DEC".
		String nome = new File(path).getName();
		int ponto = nome.lastIndexOf('.');
		return ponto < 0 ? "" : nome.substring(ponto);
	}
}
