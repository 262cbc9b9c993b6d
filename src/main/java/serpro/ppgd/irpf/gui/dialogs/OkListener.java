package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action event to the panel's okButtonActionPerformed.
 */
final class OkListener implements ActionListener {
  private PainelLimiteDeducaoIncentivo painel;
  
  OkListener(PainelLimiteDeducaoIncentivo painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.okButtonActionPerformed(event);
  }
}
