package serpro.ppgd.gui.filechooser;

import java.io.File;

/**
 * Filtro dos arquivos exibidos na janela de escolha.
 */
public interface FileFilter {

	/**
	 * Folders are passed too. Rejecting one hides it, and the user can no longer browse into it.
	 */
	boolean accept(File f);

	/** Texto do filtro na lista "Tipo do Arquivo". */
	String getDescription();
}
