/*
 * Handles mouse input on the pending-items table: a click selects the pending item on the selected
 * row, and leaving the table clears the shared hover cell.
 */
package classes;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.negocio.Pendencia;

final class PendenciaClickListener extends MouseAdapter {

    private TabelaPendencias table;

    PendenciaClickListener(TabelaPendencias table) {
    	this.table = table;
    }

	@Override
	public final void mouseClicked(MouseEvent e) {
		TableModelPendencia model = (TableModelPendencia) table.getModel();
        // The row comes from the table selection, not from the click point, and it is passed to
        // the model unchanged.
        int row = table.getSelectedRow();
        if (row >=0) {
        	Pendencia p = model.getPendenciaAt(row);
        	table.selecionaPendencia(p);
        }
	}

	@Override
	public final void mouseExited(final MouseEvent e) {
		TabelaPendencias.hoveredRow = -1;
		TabelaPendencias.hoveredColumn = -1;
	}
}
