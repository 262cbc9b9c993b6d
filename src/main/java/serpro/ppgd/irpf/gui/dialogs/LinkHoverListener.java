/*
 * Mouse listener that highlights a news-panel component on hover. Entering changes the main
 * window's cursor and draws a gray line border; exiting restores both.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

final class LinkHoverListener extends MouseAdapter {
  private final JComponent componente;
  
  LinkHoverListener(PainelNovidades novidades, JComponent componente) {
    this.componente = componente;
  }
  
  public final void mouseEntered(MouseEvent event) {
    // Cursor type 12 is Cursor.HAND_CURSOR. It is set on the main window rather than on the
    // component, so mouseExited must reset it on the main window.
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(12));
    this.componente.setBorder(BorderFactory.createLineBorder(new Color(76, 76, 76)));
  }
  
  public final void mouseExited(MouseEvent event) {
    PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
    // The empty border keeps the same 1-pixel insets as the hover line border, so the layout does
    // not shift.
    this.componente.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
