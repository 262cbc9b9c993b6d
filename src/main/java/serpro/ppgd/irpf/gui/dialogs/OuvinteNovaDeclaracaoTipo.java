/*
 * Action listener bound to the new-declaration panel, so that a change of declaration type is
 * handled by the panel itself.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteNovaDeclaracaoTipo implements ActionListener {
  private PainelNovaDeclaracao painel;
  
  OuvinteNovaDeclaracaoTipo(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoMudouTipo.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoMudouTipo(event);
  }
}
