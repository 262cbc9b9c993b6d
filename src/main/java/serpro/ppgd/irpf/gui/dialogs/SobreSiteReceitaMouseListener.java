/*
 * Makes lblSiteReceita behave like a link. Hovering shows a hand cursor, leaving restores the
 * default cursor, and a click passes the fixed site address to Alertas.abrirUrl.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import classes.Alertas;

final class SobreSiteReceitaMouseListener extends MouseAdapter {
    
    private PainelSobre panel;
    
    SobreSiteReceitaMouseListener(PainelSobre painelSobre) {
        super();
        
        this.panel = painelSobre;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(MouseEvent mouseevent) {
        Alertas.abrirUrl("http://idg.receita.fazenda.gov.br/");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseEntered(MouseEvent mouseevent) {
        // Cursor type 12 is HAND_CURSOR and 0 is DEFAULT_CURSOR, the same pair the logo listener
        // uses.
        this.panel.lblSiteReceita.setCursor(new Cursor(12));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseExited(MouseEvent mouseevent) {
        this.panel.lblSiteReceita.setCursor(new Cursor(0));
    }
}
