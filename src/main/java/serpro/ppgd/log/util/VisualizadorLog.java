/*
 * Reads the whole log file into memory and shows it read-only in a monospaced text area. The text
 * area sits in a scrollable dialog owned by the platform's main window, with the file's path in
 * the title.
 */
package serpro.ppgd.log.util;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Mostra numa janela o arquivo de log do programa (LogPPGD).
 */
public class VisualizadorLog {

	private VisualizadorLog() {
	}

	public static void exibe() throws IOException {
		// A missing file reads as empty and so shows the placeholder. An unreadable existing file
		// raises IOException to the caller.
		File arquivo = LogPPGD.getArquivoLog();
		// LogPPGD grava com a codificação padrão
		String conteudo = arquivo.exists() ? new String(Files.readAllBytes(arquivo.toPath()), Charset.defaultCharset())
				: "";
		JTextArea texto = new JTextArea(conteudo.isEmpty() ? "O log está vazio." : conteudo);
		texto.setEditable(false);
		texto.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		JDialog janela = new JDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Log - " + arquivo.getPath());
		janela.getContentPane().add(new JScrollPane(texto));
		janela.setSize(new Dimension(760, 480));
		// Centred on the main window. The dialog is modeless, so setVisible returns at once and
		// exibe does not wait for it to close.
		janela.setLocationRelativeTo(janela.getOwner());
		janela.setVisible(true);
	}
}
