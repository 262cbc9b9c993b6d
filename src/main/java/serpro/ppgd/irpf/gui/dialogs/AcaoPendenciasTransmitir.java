/*
 * Action listener that passes each event unchanged to acaoTransmitir on the panel it was built
 * with, so the transmit handling stays in that panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcaoPendenciasTransmitir implements ActionListener {
  private PainelGravarTransmitirPendenciasNaoImpeditivas painel;
  
  AcaoPendenciasTransmitir(PainelGravarTransmitirPendenciasNaoImpeditivas painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoTransmitir(event);
  }
}
