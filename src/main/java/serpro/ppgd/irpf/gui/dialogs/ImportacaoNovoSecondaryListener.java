/*
 * Forwards each action event, paired with the stored panel, to the static second-option handler of
 * PainelEscolheTipoImportacaoNovo, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportacaoNovoSecondaryListener implements ActionListener {
   private PainelEscolheTipoImportacaoNovo painel;

   ImportacaoNovoSecondaryListener(PainelEscolheTipoImportacaoNovo painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolheTipoImportacaoNovo.tratarSegundaOpcao(this.painel, event);
   }
}
