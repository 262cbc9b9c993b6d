/*
 * Forwards each action event, paired with the stored panel, to the static second-option handler of
 * PainelEscolherTipoNovo, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EscolherTipoNovoSecondaryListener implements ActionListener {
   private PainelEscolherTipoNovo painel;

   EscolherTipoNovoSecondaryListener(PainelEscolherTipoNovo painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolherTipoNovo.tratarSegundaOpcao(this.painel, event);
   }
}
