/*
 * Writes each error message, stamped with the current date and time and the word ERRO, to standard
 * error and appends it to ppgd.log in the user's data folder.
 */
package serpro.ppgd.negocio.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registro de erros do programa, acrescentados ao arquivo ppgd.log na pasta do usuário.
 */
public class LogPPGD {

	public static File getArquivoLog() {
		return new File(UtilitariosArquivo.getPathUsuario(), "ppgd.log");
	}

	/**
	 * Synchronized so that lines from concurrent callers do not interleave in the file.
	 */
	public static synchronized void erro(String msg) {
		String linha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " ERRO " + msg;
		System.err.println(linha);
		try (PrintWriter out = new PrintWriter(new FileWriter(getArquivoLog(), true))) {
			out.println(linha);
		} catch (IOException e) {
			// A failed write is reported on standard error rather than thrown, so logging never
			// breaks the caller.
			System.err.println("Log não gravado: " + e.getMessage());
		}
	}
}
