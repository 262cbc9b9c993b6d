/*
 * Forwards each action event, paired with the stored panel, to the static secondary-action handler
 * of PainelDadosRestituicao, and holds no other state.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestituicaoSecondaryActionListener implements ActionListener {
   private PainelDadosRestituicao painel;

   RestituicaoSecondaryActionListener(PainelDadosRestituicao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelDadosRestituicao.tratarAcaoSecundaria(this.painel, event);
   }
}
