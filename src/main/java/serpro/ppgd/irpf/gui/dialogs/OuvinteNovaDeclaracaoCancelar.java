/*
 * Action listener bound to the new-declaration panel; its only job is to let that panel run its
 * cancel step for whichever component it is registered on.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteNovaDeclaracaoCancelar implements ActionListener {
  private PainelNovaDeclaracao painel;
  
  OuvinteNovaDeclaracaoCancelar(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoCancelar.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoCancelar(event);
  }
}
