package serpro.ppgd.gui.xbeans;

/**
 * Editor de um número de identificação (CPF ou CNPJ): aceita dígitos e a pontuação da máscara e
 * mostra o número formatado; o campo guarda só os dígitos.
 */
public class JEditNI extends JEditCampo {

	/**
	 * Default width of 18 fits a formatted CNPJ, 00.000.000/0000-00, which is longer than a
	 * formatted CPF (14 characters).
	 */
	public JEditNI() {
		this(18);
	}

	/** maxChars: tamanho do número formatado. */
	protected JEditNI(int maxChars) {
		super(campoTexto("0123456789./-", maxChars));
	}
}
