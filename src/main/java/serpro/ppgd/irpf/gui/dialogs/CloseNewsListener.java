package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseNewsListener implements ActionListener {
  private PainelNovidades painel;
  
  CloseNewsListener(PainelNovidades painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the click to the panel's closeButtonActionPerformed, passing the event along.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.closeButtonActionPerformed(event);
  }
}
