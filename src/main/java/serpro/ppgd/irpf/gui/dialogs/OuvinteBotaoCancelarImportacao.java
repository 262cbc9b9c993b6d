/*
 * Forwards the Cancel button's click on the import-type panel to its botaoCancelarActionPerformed,
 * passing the event unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OuvinteBotaoCancelarImportacao implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   OuvinteBotaoCancelarImportacao(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.botaoCancelarActionPerformed(event);
   }
}
