package serpro.ppgd.gui.filechooser;

/**
 * O que a janela de escolha deixa selecionar: arquivos, pastas ou ambos.
 */
public enum FileChooserSelectionMode {
	/**
	 * FileChooser maps each constant to the JFileChooser mode of the same name.
	 */
	FILES_ONLY, DIRECTORIES_ONLY, FILES_AND_DIRECTORIES;
}
