/*
 * Action listener that passes each event unchanged to acaoGravar on the panel it was built with,
 * so the save handling stays in that panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcaoPendenciasGravar implements ActionListener {
  private PainelGravarTransmitirPendenciasNaoImpeditivas painel;
  
  AcaoPendenciasGravar(PainelGravarTransmitirPendenciasNaoImpeditivas painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoGravar(event);
  }
}
