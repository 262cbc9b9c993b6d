package serpro.ppgd.gui.xbeans;

/**
 * Editor de um CEP, exibido como 00000-000.
 */
public class JEditCEP extends JEditCampo {

	public JEditCEP() {
		// Nine characters: eight digits plus the hyphen.
		super(campoTexto("0123456789-", 9));
	}
}
