package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * O Ok do PainelImprimirDarfECA: emite o DARF da declaração selecionada.
 */
final class ConfirmarImpressaoDarfListener implements ActionListener {

	private final PainelImprimirDarfECA painel;

	ConfirmarImpressaoDarfListener(PainelImprimirDarfECA painel) {
		this.painel = painel;
	}

	@Override
	public final void actionPerformed(ActionEvent evento) {
		// The double-click listener calls the same static handler with a null event, so the
		// handler must not depend on the event.
		PainelImprimirDarfECA.okButtonActionPerformed(painel, evento);
	}
}
