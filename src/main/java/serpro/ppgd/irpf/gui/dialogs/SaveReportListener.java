/*
 * Action listener that passes each event to saveButtonActionPerformed on the detailed-message
 * panel it was built with.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveReportListener implements ActionListener {
  private PainelMensagemDetalhada painel;
  
  SaveReportListener(PainelMensagemDetalhada painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.saveButtonActionPerformed(event);
  }
}
