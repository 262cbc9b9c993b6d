package serpro.ppgd.gui.xbeans;

/**
 * Editor de um CNPJ, exibido como 00.000.000/0000-00.
 */
public class JEditCNPJ extends JEditNI {

	public JEditCNPJ() {
		// 18 is the length of the masked form: 14 digits plus four separators.
		super(18);
	}
}
