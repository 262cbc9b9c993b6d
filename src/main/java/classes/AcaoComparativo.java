/*
 * Shows a new PainelComparativo through Alertas.exibirPainelComparativo, titled "Comparativo",
 * each time the action runs.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.comparativo.PainelComparativo;

public final class AcaoComparativo extends AppAction {
   private static final long serialVersionUID;
   
   @Override
   public final void executarAcao(final ActionEvent event) {
      Alertas.exibirPainelComparativo(new PainelComparativo(), true, "Comparativo", false);
   }
   
   static {
      serialVersionUID = 1L;
   }
}
