/*
 * Swing action that prunes a list of pending issues down to those with severity 2, 3 or 5. It then
 * opens the accessible pending-issues panel on what is left or, when nothing is left, shows an
 * information message over the main window. The constructor takes a panel but keeps only the list.
 */
package serpro.ppgd.irpf.gui.dialogs;

import classes.Alertas;
import classes.Mensagens;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Pendencia;

final class AcaoAcessibilidadePendencias extends AbstractAction {
   private static final long serialVersionUID = 1L;
   private final List pendencias;

   AcaoAcessibilidadePendencias(PainelVerificarPendencias painel, List pendencias) {
      this.pendencias = pendencias;
   }

   public final void actionPerformed(ActionEvent event) {
      Iterator iterator = this.pendencias.iterator();

      // Mantém apenas as pendências de severidade 2, 3 ou 5
      while(iterator.hasNext()) {
         Pendencia pendencia = (Pendencia)iterator.next();
         if (pendencia.getSeveridade() != 2 && pendencia.getSeveridade() != 3 && pendencia.getSeveridade() != 5) {
            // Removing through the iterator shrinks the very list passed to the constructor, so
            // later runs start from the already filtered list.
            iterator.remove();
         }
      }

      if (this.pendencias.size() > 0) {
         Alertas.exibirPainel(new PainelVerificarPendenciasAcessivel(this.pendencias), true, "Verificação de Pendências", true);
      } else {
         JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessage("msg_nao_pendencias"), "IRPF" + ConstantesGlobais.EXERCICIO, 1);
      }

   }
}
