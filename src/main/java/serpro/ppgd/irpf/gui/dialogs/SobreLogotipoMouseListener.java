/*
 * Makes lblLogotipo behave like a link. The cursor changes to a hand while the pointer is over the
 * label and reverts when it leaves, and a click shows the PainelCreditos instance in a dialog
 * titled with the panel's title.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import classes.Alertas;

final class SobreLogotipoMouseListener extends MouseAdapter {
    private PainelSobre panel;
    
    SobreLogotipoMouseListener(PainelSobre panel) {
        super();
        
        this.panel = panel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(MouseEvent mouseevent) {
        Alertas.exibirDialogo(PainelCreditos.getInstance(), true, this.panel.getTitulo(), false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseEntered(MouseEvent mouseevent) {
        // Cursor type 12 is Cursor.HAND_CURSOR, and the 0 used on exit is DEFAULT_CURSOR.
        this.panel.lblLogotipo.setCursor(new Cursor(12));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseExited(MouseEvent mouseevent) {
        this.panel.lblLogotipo.setCursor(new Cursor(0));
    }
}
