/*
 * Focus listener that acts only on focus gain and only when three conditions hold. Focus must come
 * from the bank combo box's text editor, the bank field must not be empty and the panel's
 * avisoConta must be visible. It then shows that warning's message in an information dialog over
 * the main window.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import classes.Alertas;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteComboBox;

final class OuvinteFocoAgencia implements FocusListener {
   private PainelDadosDebitoAutomatico painel;

   OuvinteFocoAgencia(PainelDadosDebitoAutomatico painel) {
      this.painel = painel;
   }

   public final void focusLost(FocusEvent event) {
   }

   public final void focusGained(FocusEvent event) {
      if (((JAutoCompleteComboBox)this.painel.campoBanco.getComponenteEditor()).getTextComponent() == event.getOppositeComponent() && !this.painel.campoBanco.getInformacao().isVazio()
            && this.painel.avisoConta.isVisible()) {
         Alertas.exibirInformacao(AppWindowController.getMainWindow(), this.painel.avisoConta.getMensagem());
      }

   }
}
