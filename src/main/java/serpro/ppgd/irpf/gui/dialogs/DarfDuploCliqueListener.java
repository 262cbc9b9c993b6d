/*
 * Treats a double click on the declaration table as pressing Ok, but only while at least one row
 * is selected.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * O duplo clique numa declaração do PainelImprimirDarfECA vale o Ok.
 */
final class DarfDuploCliqueListener extends MouseAdapter {

	private final PainelImprimirDarfECA painel;

	DarfDuploCliqueListener(PainelImprimirDarfECA painel) {
		this.painel = painel;
	}

	@Override
	public final void mouseClicked(MouseEvent evento) {
		if (evento.getClickCount() == 2 && painel.declarationTable.getSelectedRowCount() > 0) {
			// No ActionEvent exists here, so null is passed.
			PainelImprimirDarfECA.okButtonActionPerformed(painel, null);
		}
	}
}
