/*
 * Action listener that hands each event, together with its panel, to the static
 * botaoOkActionPerformed of PainelSelecaoTipoImpressaoNova, which takes the panel as its first
 * argument.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteSelecaoImpressao implements ActionListener {
  private PainelSelecaoTipoImpressaoNova painel;
  
  OuvinteSelecaoImpressao(PainelSelecaoTipoImpressaoNova painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's Ok action.
   */
  public final void actionPerformed(ActionEvent event) {
    PainelSelecaoTipoImpressaoNova.botaoOkActionPerformed(this.painel, event);
  }
}
