/*
 * Wraps one JFileChooser per instance, turning the package's filters and selection modes into
 * their Swing forms and Swing's integer results into FileChooserResponse. Settings must be applied
 * before showOpenDialog or showSaveDialog to affect the dialog shown, and the selected-file
 * getters read what the last dialog left behind.
 */
package serpro.ppgd.gui.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Janela de escolha de arquivos sobre o JFileChooser, que responde com FileChooserResponse e
 * recebe os filtros e modos do pacote. Obtida de FileChooserFactory.
 */
public class FileChooser {

	private final JFileChooser seletor = new JFileChooser();

	FileChooser() {
	}

	public FileChooserResponse showOpenDialog(Component pai) {
		return resposta(seletor.showOpenDialog(pai));
	}

	public FileChooserResponse showSaveDialog(Component pai) {
		return resposta(seletor.showSaveDialog(pai));
	}

	public File getSelectedFile() {
		return seletor.getSelectedFile();
	}

	/** Os arquivos escolhidos; sem seleção múltipla, o único escolhido (ou nenhum). */
	public File[] getSelectedFiles() {
		File[] arquivos = seletor.getSelectedFiles();
		// When nothing was chosen at all, the empty array from Swing comes back unchanged.
		if (arquivos.length == 0 && seletor.getSelectedFile() != null) {
			return new File[] { seletor.getSelectedFile() };
		}
		return arquivos;
	}

	public void setDialogTitle(String titulo) {
		seletor.setDialogTitle(titulo);
	}

	public void setApproveButtonText(String texto) {
		seletor.setApproveButtonText(texto);
	}

	public void setApproveButtonToolTipText(String texto) {
		seletor.setApproveButtonToolTipText(texto);
	}

	public void setAcceptAllFileFilterUsed(boolean usa) {
		seletor.setAcceptAllFileFilterUsed(usa);
	}

	public void setFileFilter(final FileFilter filtro) {
		// The adapter asks filtro on every call, so description and acceptance always follow the
		// package filter; each call builds a new adapter object for Swing.
		seletor.setFileFilter(new javax.swing.filechooser.FileFilter() {
			@Override
			public boolean accept(File f) {
				return filtro.accept(f);
			}

			@Override
			public String getDescription() {
				return filtro.getDescription();
			}
		});
	}

	public void setMultiSelectionEnabled(boolean multipla) {
		seletor.setMultiSelectionEnabled(multipla);
	}

	public void setFileSelectionMode(FileChooserSelectionMode modo) {
		switch (modo) {
			case DIRECTORIES_ONLY:
				seletor.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				break;
			case FILES_AND_DIRECTORIES:
				seletor.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				break;
			// FILES_ONLY lands here; a null mode throws NullPointerException from the switch.
			default:
				seletor.setFileSelectionMode(JFileChooser.FILES_ONLY);
		}
	}

	private static FileChooserResponse resposta(int opcao) {
		if (opcao == JFileChooser.APPROVE_OPTION) {
			return FileChooserResponse.APPROVE_OPTION;
		}
		// Any value other than approve or cancel, including JFileChooser.ERROR_OPTION, becomes
		// ERROR_OPTION.
		return opcao == JFileChooser.CANCEL_OPTION ? FileChooserResponse.CANCEL_OPTION : FileChooserResponse.ERROR_OPTION;
	}
}
