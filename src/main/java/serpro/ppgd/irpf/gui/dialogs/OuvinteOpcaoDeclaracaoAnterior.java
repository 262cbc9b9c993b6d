/*
 * Forwards the action of the declaração anterior option to the import-type panel's
 * opcaoDeclaracaoAnteriorActionPerformed, passing the event unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteOpcaoDeclaracaoAnterior implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   OuvinteOpcaoDeclaracaoAnterior(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.opcaoDeclaracaoAnteriorActionPerformed(event);
   }
}
