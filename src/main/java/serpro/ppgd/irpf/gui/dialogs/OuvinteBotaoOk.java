package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the OK button's event to the panel's Ok handler.
 */
final class OuvinteBotaoOk implements ActionListener {
   private PainelDadosDebitoAutomatico painel;

   OuvinteBotaoOk(PainelDadosDebitoAutomatico painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.botaoOkActionPerformed(event);
   }
}
