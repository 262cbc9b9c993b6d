package serpro.ppgd.irpf.gui.nuvem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repassa o clique em Confirmar ao painel do informe pelo QR Code, que importa o informe do código digitado.
 */
final class ImportarQRCodeOkListener implements ActionListener {

	private final PainelImportarQRCode painel;

	ImportarQRCodeOkListener(PainelImportarQRCode painel) {
		this.painel = painel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Passes the event on unchanged; the import itself happens in the panel.
		painel.botaoConfirmarActionPerformed(e);
	}
}
