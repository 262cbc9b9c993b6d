package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteSelecaoImpressaoSecundario implements ActionListener {
  private PainelSelecaoTipoImpressao painel;
  
  OuvinteSelecaoImpressaoSecundario(PainelSelecaoTipoImpressao painel) {
    this.painel = painel;
  }
  
  /**
   * Forwards the action event to the panel's acaoImpressaoSecundario.
   */
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoImpressaoSecundario(event);
  }
}
