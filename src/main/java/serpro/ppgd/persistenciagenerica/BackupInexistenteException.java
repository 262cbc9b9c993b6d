package serpro.ppgd.persistenciagenerica;

/**
 * Não há cópia de segurança do arquivo a restaurar.
 */
public class BackupInexistenteException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String arquivoBkp;

	/**
	 * A checked exception, so callers of a restore must handle the missing copy. The path is kept
	 * for the message shown to the user.
	 */
	public BackupInexistenteException(String arquivoBkp) {
		super("Cópia de segurança inexistente: " + arquivoBkp);
		this.arquivoBkp = arquivoBkp;
	}

	public String getArquivoBkp() {
		return arquivoBkp;
	}
}
