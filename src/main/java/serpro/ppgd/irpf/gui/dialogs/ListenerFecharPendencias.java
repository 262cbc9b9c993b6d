/*
 * Relays each action event to botaoFecharActionPerformed on the PainelVerificarPendenciasAcessivel
 * it was built with, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListenerFecharPendencias implements ActionListener {
   private PainelVerificarPendenciasAcessivel painel;

   ListenerFecharPendencias(PainelVerificarPendenciasAcessivel painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      this.painel.botaoFecharActionPerformed(event);
   }
}
