package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteNovaDeclaracaoAcao2 implements ActionListener {
  private PainelNovaDeclaracao painel;
  
  OuvinteNovaDeclaracaoAcao2(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoNovaDeclaracao2.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoNovaDeclaracao2(event);
  }
}
