package serpro.ppgd.persistenciagenerica;

/**
 * O arquivo da declaração não confere com o seu hash: foi alterado ou corrompido.
 */
public class HashInvalidoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String pathArquivo;

	/**
	 * Unchecked, so it can pass through methods that declare no exceptions. getPathArquivo names
	 * the file to report.
	 */
	public HashInvalidoException(String pathArquivo) {
		super("Arquivo corrompido: " + pathArquivo);
		this.pathArquivo = pathArquivo;
	}

	public String getPathArquivo() {
		return pathArquivo;
	}
}
