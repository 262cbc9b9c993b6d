/*
 * Action listener that passes each event to acaoResultado on the import-result panel it was built
 * with.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteResultadoImportacao implements ActionListener {
  private PainelResultadoImportacao painel;
  
  OuvinteResultadoImportacao(PainelResultadoImportacao painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    this.painel.acaoResultado(event);
  }
}
