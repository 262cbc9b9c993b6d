/*
 * Opens the declaration-opening panel in a dialog titled by the AbrirDeclaracao message. Because
 * closing the demonstrative is required, AppAction first saves the open demonstrative and runs
 * this only when that check returns true.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelAbrirDeclaracao;

public final class OpenDeclarationAction extends AppAction {
   private static final long serialVersionUID;

   @Override
   public final void executarAcao(final ActionEvent event) {
      Alertas.exibirPainel(new PainelAbrirDeclaracao(), true, Mensagens.getMessage("AbrirDeclaracao"), false);
   }

   @Override
   public final boolean isFecharDemonstrativoExigido() {
      return true;
   }

   @Override
   protected final String getChaveMensagemConfirmaFecharDemonstrativo() {
      return "ConfirmarFecharDemonstrativoAbrir";
   }

   static {
      serialVersionUID = 1L;
   }
}
