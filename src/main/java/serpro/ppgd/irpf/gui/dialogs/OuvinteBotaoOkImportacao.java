/*
 * Forwards the Ok button's click on the import-type panel to its botaoOkActionPerformed, passing
 * the event unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteBotaoOkImportacao implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   OuvinteBotaoOkImportacao(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.botaoOkActionPerformed(event);
   }
}
