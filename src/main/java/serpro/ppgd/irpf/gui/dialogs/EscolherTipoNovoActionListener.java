/*
 * Forwards each action event, paired with the stored panel, to the static first-option handler of
 * PainelEscolherTipoNovo, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscolherTipoNovoActionListener implements ActionListener {
   private PainelEscolherTipoNovo painel;

   EscolherTipoNovoActionListener(PainelEscolherTipoNovo painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolherTipoNovo.tratarPrimeiraOpcao(this.painel, event);
   }
}
