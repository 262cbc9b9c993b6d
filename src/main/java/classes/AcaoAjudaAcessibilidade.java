/*
 * Shows the accessibility help text for the screen now open: the screen's nomeFicha is the key for
 * the AccessibilityHelpFile lookup, and the text appears in a PainelAjudaLeituraTela titled "Ajuda
 * da ficha" plus that name.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.dialogs.PainelAjudaLeituraTela;

public final class AcaoAjudaAcessibilidade extends AppAction {
   private static final long serialVersionUID;
   
   @Override
   public final void executarAcao(final ActionEvent event) {
      final Navegador navegador = AppWindowController.getPainelAtual();
      // instanceof is also false for null, so when there is no current panel nothing is shown.
      if (navegador instanceof Navegador) {
         final String nomeFicha = navegador.getNomeFicha();
         String australianText = AccessibilityHelpFile.getInstance().getText(nomeFicha);
         // The lookup's literal string "null" is treated as no help text and replaced by a fixed
         // notice.
         if (australianText.equals("null")) {
            australianText = "Não existem informações sobre acessibilidade nesta ficha.";
         }
         Alertas.exibirPainel(new PainelAjudaLeituraTela(australianText), true, "Ajuda da ficha " + nomeFicha, true);
      }
   }
   
   @Override
   public final boolean isDesabilitadoVersaoBeta() {
      return true;
   }
   
   static {
      serialVersionUID = 1L;
   }
}
