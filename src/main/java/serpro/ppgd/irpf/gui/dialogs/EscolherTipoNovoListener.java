/*
 * Action listener for PainelEscolherTipoNovo whose handler only copies its panel reference into a
 * local variable, so an event changes nothing and reaches no handler.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscolherTipoNovoListener implements ActionListener {
   private PainelEscolherTipoNovo painel;

   EscolherTipoNovoListener(PainelEscolherTipoNovo painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      // Nenhuma ação é executada
      PainelEscolherTipoNovo painelAtual = this.painel;
   }
}
