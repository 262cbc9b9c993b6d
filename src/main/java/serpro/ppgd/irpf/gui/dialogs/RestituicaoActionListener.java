package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the main action's event to the panel's static handler.
 */
final class RestituicaoActionListener implements ActionListener {
   private PainelDadosRestituicao painel;

   RestituicaoActionListener(PainelDadosRestituicao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelDadosRestituicao.tratarAcaoPrincipal(this.painel, event);
   }
}
