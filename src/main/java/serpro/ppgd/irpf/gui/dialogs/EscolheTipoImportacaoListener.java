package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the event to the first import option handler of the panel.
 */
final class EscolheTipoImportacaoListener implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   EscolheTipoImportacaoListener(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolheTipoImportacao.tratarPrimeiraOpcao(this.painel, event);
   }
}
