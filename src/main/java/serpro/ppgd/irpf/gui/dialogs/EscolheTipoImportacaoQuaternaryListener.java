package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the event to the fourth import option handler of the panel.
 */
final class EscolheTipoImportacaoQuaternaryListener implements ActionListener {
   private PainelEscolheTipoImportacao painel;

   EscolheTipoImportacaoQuaternaryListener(PainelEscolheTipoImportacao painel) {
      this.painel = painel;
   }

   public final void actionPerformed(ActionEvent event) {
      PainelEscolheTipoImportacao.tratarQuartaOpcao(this.painel, event);
   }
}
