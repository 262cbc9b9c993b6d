package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteNovaDeclaracaoAcao1 implements ActionListener {
  private PainelNovaDeclaracao painel;
  
  OuvinteNovaDeclaracaoAcao1(PainelNovaDeclaracao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoNovaDeclaracao1.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoNovaDeclaracao1(event);
  }
}
