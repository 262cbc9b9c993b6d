package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Habilita o Ok do PainelImprimirDarfECA só enquanto há uma declaração selecionada.
 */
final class DarfSelecaoTabelaListener implements ListSelectionListener {

	private final PainelImprimirDarfECA painel;

	DarfSelecaoTabelaListener(PainelImprimirDarfECA painel) {
		this.painel = painel;
	}

	@Override
	public final void valueChanged(ListSelectionEvent evento) {
		// Evaluated on every selection change, so Ok is enabled exactly when at least one row is
		// selected.
		painel.okButton.setEnabled(painel.declarationTable.getSelectedRowCount() > 0);
	}
}
