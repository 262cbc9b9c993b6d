package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the Cancel button's event to the panel's Cancel handler.
 */
final class OuvinteBotaoCancelar implements ActionListener {
   private PainelDadosDebitoAutomatico painel;

   OuvinteBotaoCancelar(PainelDadosDebitoAutomatico painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.botaoCancelarActionPerformed(event);
   }
}
