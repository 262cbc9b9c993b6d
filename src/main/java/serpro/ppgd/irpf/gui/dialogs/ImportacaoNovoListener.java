/*
 * Forwards each action event, paired with the stored panel, to the static first-option handler of
 * PainelEscolheTipoImportacaoNovo, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportacaoNovoListener implements ActionListener {
   private PainelEscolheTipoImportacaoNovo painel;

   ImportacaoNovoListener(PainelEscolheTipoImportacaoNovo painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolheTipoImportacaoNovo.tratarPrimeiraOpcao(this.painel, event);
   }
}
