/*
 * Mouse listener that toggles one description component of the news panel. A click hides the
 * component if it is visible; otherwise it first calls the panel's hideDescriptions and then shows
 * this component.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class LinkDescriptionListener extends MouseAdapter {
  private PainelNovidades novidades;
  
  private final JComponent componente;
  
  LinkDescriptionListener(PainelNovidades novidades, JComponent componente) {
    this.novidades = novidades;
    this.componente = componente;
  }
  
  public final void mouseClicked(MouseEvent event) {
    if (this.componente.isVisible()) {
      this.componente.setVisible(false);
    } else {
      this.novidades.hideDescriptions();
      this.componente.setVisible(true);
    } 
  }
}
