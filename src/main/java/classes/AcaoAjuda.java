/*
 * Action that asks the platform's PDF help utility to open a help topic, the "Índice" topic when
 * built with no argument.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public final class AcaoAjuda extends AppAction {
   private static final long serialVersionUID;
   private String topic;
   
   public AcaoAjuda() {
      // The no-argument constructor delegates here, so both constructors store the topic in one
      // place.
      this("Índice");
   }
   
   public AcaoAjuda(final String topic) {
      this.topic = topic;
   }
   
   @Override
   public final void executarAcao(final ActionEvent event) {
      PlataformaPPGD.getPlataforma().getPDFHelpUtil().acionaAjuda(topic);
   }
   
   @Override
   public final boolean isDesabilitadoVersaoBeta() {
      return true;
   }
   
   static {
      serialVersionUID = 1L;
   }
}
