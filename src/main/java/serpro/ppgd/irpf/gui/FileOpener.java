package serpro.ppgd.irpf.gui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Abre um endereço da internet ou um arquivo local no navegador do sistema.
 */
public final class FileOpener {

	private FileOpener() {
	}

	public static void abrir(String endereco) throws IOException {
		try {
			// Only spaces are encoded. For example, "a b.pdf" becomes "a%20b.pdf". Any other
			// invalid character raises the IOException below.
			abrir(new URI(endereco.trim().replace(" ", "%20")));
		} catch (java.net.URISyntaxException e) {
			throw new IOException("Endereço inválido: " + endereco, e);
		}
	}

	/** Usa o Desktop do Java; sem ele, o comando do sistema que abre endereços. */
	public static void abrir(URI endereco) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(endereco);
			return;
		}
		// The process is started without waiting for it, and its exit status is not checked.
		new ProcessBuilder(comandoSistema(endereco.toString())).start();
	}

	static String[] comandoSistema(String endereco) {
		// os.name is lower-cased. A missing property gives "", which falls through to xdg-open.
		String so = System.getProperty("os.name", "").toLowerCase();
		if (so.contains("win")) {
			return new String[] { "rundll32", "url.dll,FileProtocolHandler", endereco };
		}
		if (so.contains("mac")) {
			return new String[] { "open", endereco };
		}
		return new String[] { "xdg-open", endereco };
	}
}
