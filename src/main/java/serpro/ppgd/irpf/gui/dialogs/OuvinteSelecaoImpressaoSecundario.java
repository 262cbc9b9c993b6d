/*
 * Action listener that hands each event, together with its panel, to the static
 * botaoCancelarActionPerformed of PainelSelecaoTipoImpressaoNova, which takes the panel as its
 * first argument instead of being called on it.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteSelecaoImpressaoSecundario implements ActionListener {
  private PainelSelecaoTipoImpressaoNova painel;
  
  OuvinteSelecaoImpressaoSecundario(PainelSelecaoTipoImpressaoNova painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's Cancel action.
   */
  public final void actionPerformed(ActionEvent event) {
    PainelSelecaoTipoImpressaoNova.botaoCancelarActionPerformed(this.painel, event);
  }
}
