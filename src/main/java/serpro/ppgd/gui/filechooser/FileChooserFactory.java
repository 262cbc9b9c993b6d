package serpro.ppgd.gui.filechooser;

/**
 * Fábrica das janelas de escolha de arquivos.
 */
public class FileChooserFactory {

	private static final FileChooserFactory instancia = new FileChooserFactory();

	private FileChooserFactory() {
	}

	public static FileChooserFactory getInstance() {
		return instancia;
	}

	/** Uma janela nova, com a configuração padrão. */
	public FileChooser createFileChooser() {
		// Every call builds a new chooser, so settings from one use never carry into the next.
		return new FileChooser();
	}
}
