/*
 * Forwards the action of the declaração preenchida option to the import-type panel's
 * opcaoDeclaracaoPreenchidaActionPerformed, passing the event unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteOpcaoDeclaracaoPreenchida implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   OuvinteOpcaoDeclaracaoPreenchida(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.opcaoDeclaracaoPreenchidaActionPerformed(event);
   }
}
