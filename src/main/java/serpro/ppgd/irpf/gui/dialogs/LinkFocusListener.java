/*
 * Focus listener that frames a news-panel component. Gaining focus draws a rounded 1-pixel line
 * border in RGB (0, 74, 106), and losing focus sets an empty 1-pixel border, so the component's
 * insets stay the same.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.LineBorder;

final class LinkFocusListener extends FocusAdapter {
  private final JComponent componente;
  
  LinkFocusListener(PainelNovidades novidades, JComponent componente) {
    this.componente = componente;
  }
  
  public final void focusGained(FocusEvent event) {
    this.componente.setBorder(new LineBorder(new Color(0, 74, 106), 1, true));
  }
  
  public final void focusLost(FocusEvent event) {
    this.componente.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
