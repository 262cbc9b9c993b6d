package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the Ok button's event to the panel's Ok handler.
 */
final class OuvinteOkRestituicao implements ActionListener {
   private PainelDadosRestituicao painel;

   OuvinteOkRestituicao(PainelDadosRestituicao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      // The event goes to the panel's handler unchanged, and the panel decides what Ok does.
      this.painel.botaoOkActionPerformed(event);
   }
}
