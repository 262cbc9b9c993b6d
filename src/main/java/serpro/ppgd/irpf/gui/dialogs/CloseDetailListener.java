/*
 * Action listener that passes each event to closeButtonActionPerformed on the detailed-message
 * panel it was built with.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDetailListener implements ActionListener {
  private PainelMensagemDetalhada painel;
  
  CloseDetailListener(PainelMensagemDetalhada painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.closeButtonActionPerformed(event);
  }
}
