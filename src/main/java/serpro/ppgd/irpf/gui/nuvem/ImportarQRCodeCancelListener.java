package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em Cancelar ao painel do informe pelo QR Code, que se fecha.
 */
final class ImportarQRCodeCancelListener implements ActionListener {

	private final PainelImportarQRCode painel;

	ImportarQRCodeCancelListener(PainelImportarQRCode painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes the event on unchanged; the panel decides how to close.
		painel.botaoCancelarActionPerformed(e);
	}
}
