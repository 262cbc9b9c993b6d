package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * O botão OK dos créditos: repassa o clique ao painel, que fecha o diálogo.
 */
final class CloseDialogListener implements ActionListener {

	private final PainelCreditos painel;

	CloseDialogListener(PainelCreditos painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The event reaches the panel unchanged, and the panel's handler does the closing.
		painel.okButtonActionPerformed(e);
	}
}
