/*
 * Action listener that passes each event to acaoNovaDeclaracao on the new-declaration panel it was
 * built with.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteNovaDeclaracao implements ActionListener {
  private PainelNovaDeclaracao painel;
  
  OuvinteNovaDeclaracao(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoNovaDeclaracao(event);
  }
}
