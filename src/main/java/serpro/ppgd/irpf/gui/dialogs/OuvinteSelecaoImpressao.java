package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteSelecaoImpressao implements ActionListener {
  private PainelSelecaoTipoImpressao painel;
  
  OuvinteSelecaoImpressao(PainelSelecaoTipoImpressao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoImpressao.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoImpressao(event);
  }
}
