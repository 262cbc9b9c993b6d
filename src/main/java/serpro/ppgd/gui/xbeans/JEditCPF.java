package serpro.ppgd.gui.xbeans;

/**
 * Editor de um CPF, exibido como 000.000.000-00.
 */
public class JEditCPF extends JEditNI {

	public JEditCPF() {
		// 14: eleven digits plus two dots and a hyphen.
		super(14);
	}
}
