/*
 * Forwards the Cancel click of a PainelImprimirDarfECA to that panel's static cancel handler,
 * passing the panel it was built with and the event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * O Cancelar do PainelImprimirDarfECA: fecha o diálogo.
 */
final class CancelarImpressaoDarfListener implements ActionListener {

	private final PainelImprimirDarfECA painel;

	CancelarImpressaoDarfListener(PainelImprimirDarfECA painel) {
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evento) {
		PainelImprimirDarfECA.cancelButtonActionPerformed(painel, evento);
	}
}
