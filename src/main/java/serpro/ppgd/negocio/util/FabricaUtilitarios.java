package serpro.ppgd.negocio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;

/**
 * Acesso às propriedades do programa (/aplicacao.properties) e utilidades gerais.
 */
public class FabricaUtilitarios {

	private static Properties propriedades;

	/**
	 * Loaded once and shared. Every caller gets the same Properties object, so a setProperty made
	 * anywhere is seen by all later readers.
	 */
	public static synchronized Properties getProperties() {
		if (propriedades == null) {
			// Assigned before loading, so a missing or unreadable file leaves an empty table that
			// is never read again.
			propriedades = new Properties();
			try (InputStream in = FabricaUtilitarios.class.getResourceAsStream("/aplicacao.properties")) {
				if (in != null) {
					propriedades.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				LogPPGD.erro("Propriedades do programa ilegíveis: " + e.getMessage());
			}
		}
		return propriedades;
	}

	public static boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().contains("linux");
	}

	public static boolean isMac() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}

	/** Imprime a pilha da exceção quando a propriedade "desenvolvimento" está ligada. */
	public static void printStackEmDesenvolvimento(Exception e) {
		// parseBoolean is true only for "true" in any letter case, so a missing property means
		// off.
		if (Boolean.parseBoolean(getProperties().getProperty("desenvolvimento"))) {
			e.printStackTrace();
		}
	}

	/** Todas as pendências da declaração, numa lista que pode ser alterada. */
	public static List<Pendencia> verificarPendencias(ObjetoNegocio declaracao) {
		// A new list, so adding to it or removing from it never changes the list that
		// verificarPendencias returned.
		return new ArrayList<Pendencia>(declaracao.verificarPendencias(-1));
	}
}
