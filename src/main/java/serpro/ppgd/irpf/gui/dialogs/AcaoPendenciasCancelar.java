/*
 * Action listener that passes each event unchanged to acaoCancelar on the panel it was built with,
 * so the cancel handling itself stays in that panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AcaoPendenciasCancelar implements ActionListener {
  private PainelGravarTransmitirPendenciasNaoImpeditivas painel;
  
  AcaoPendenciasCancelar(PainelGravarTransmitirPendenciasNaoImpeditivas painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoCancelar(event);
  }
}
