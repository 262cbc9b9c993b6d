package classes;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PendenciaHoverListener extends MouseAdapter {

    private TabelaPendencias table;

    PendenciaHoverListener(final TabelaPendencias table) {
    	this.table = table;
    }

	@Override
	public final void mouseMoved(MouseEvent e) {
        // guarda a célula sob o mouse; o renderizador exibe a descrição dessa célula em azul e
		// sublinhada (hover over)
        int r = table.rowAtPoint(new Point(e.getX(), e.getY()));
        int c = table.columnAtPoint(new Point(e.getX(), e.getY()));

        // rowAtPoint and columnAtPoint return -1 outside cells. The table is repainted only when
        // the hovered cell changes, not on every move.
        if (r != TabelaPendencias.hoveredRow || c != TabelaPendencias.hoveredColumn) {
            TabelaPendencias.hoveredRow = r;
            TabelaPendencias.hoveredColumn = c;
            table.repaint();
        }
    }
}
