/*
 * Shows an information notice when focus reaches this field straight from the bank field's text
 * component and the bank code is "104" or "070". The message key depends on the code. Its argument
 * is "débito" when the declaration result is "IAP", otherwise "crédito".
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.Mensagens;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteComboBox;
import serpro.ppgd.negocio.Codigo;

final class OuvinteFocoAgenciaRestituicao implements FocusListener {
   private PainelDadosRestituicao painel;
   /**
    * Read at each focus gain, not at construction.
    */
   private final Codigo codigo;

   OuvinteFocoAgenciaRestituicao(PainelDadosRestituicao painel, Codigo codigo) {
      this.painel = painel;
      this.codigo = codigo;
   }

   /**
    * Leaving the field does nothing.
    */
   public final void focusLost(FocusEvent event) {
   }

   public final void focusGained(FocusEvent event) {
      // Focus from any other component shows nothing.
      if (((JAutoCompleteComboBox)this.painel.campoBanco.getComponenteEditor()).getTextComponent() == event.getOppositeComponent()) {
         if (this.codigo.formatado().equals("104")) {
            if (this.painel.declaracao.getIdentificadorDeclaracao().getResultadoDeclaracao().naoFormatado().equals("IAP")) {
               // The four branches differ only in message key and argument.
               Alertas.exibirInformacao(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs("msg_informacao_conta_caixa", new String[]{"débito"}));
            } else {
               Alertas.exibirInformacao(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs("msg_informacao_conta_caixa", new String[]{"crédito"}));
            }
         } else if (this.codigo.formatado().equals("070")) {
            if (this.painel.declaracao.getIdentificadorDeclaracao().getResultadoDeclaracao().naoFormatado().equals("IAP")) {
               Alertas.exibirInformacao(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs("msg_informacao_conta_caixa_brb", new String[]{"débito"}));
            } else {
               Alertas.exibirInformacao(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs("msg_informacao_conta_caixa_brb", new String[]{"crédito"}));
            }
         }
      }

   }
}
