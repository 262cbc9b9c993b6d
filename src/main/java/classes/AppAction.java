/*
 * Base Swing action that reaches subclass logic in executarAcao only after two gates in
 * actionPerformed. The first is a beta-version check that blocks the action when it returns true.
 * The second, for subclasses that require it, saves and closes the open demonstrative. Subclasses
 * may override the gate flags and the confirmation message key.
 */
package classes;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.Navegador;
import serpro.ppgd.irpf.gui.Notificacao;

public abstract class AppAction extends AbstractAction {
   private static final long serialVersionUID = 1L;
   
   public AppAction() {}
   
   public AppAction(final String name) {
      super(name);
   }
   
   public abstract void executarAcao(final ActionEvent p0);
   
   public boolean isFecharDemonstrativoExigido() {
      return false;
   }
   
   public boolean isDesabilitadoVersaoBeta() {
      return false;
   }
   
   @Override
   public void actionPerformed(final ActionEvent event) {
      boolean processAction2;
      // This base verificarDesabilitadoVersaoBeta returns false, so unless a subclass overrides it
      // the action moves on to the second gate.
      boolean processAction = processAction2 = this.verificarDesabilitadoVersaoBeta();
      if (!processAction) {
         processAction2 = true;
         if (this.isFecharDemonstrativoExigido()) {
            processAction2 = this.verificarDemonstrativoFechado();
         }
         if (processAction2) {
            this.executarAcao(event);
         }
      }
   }
   
   protected boolean verificarDesabilitadoVersaoBeta() {
      ExercicioUtil.isVersaoBeta();
      return false;
   }
   
   /**
    * Returns true when no declaration is open. Otherwise it saves the panel, notifies with the
    * time (%1$tT prints hours:minutes:seconds) and runs SaveDemonstrativoTask, returning true only
    * if no declaration remains open afterwards; a refused save or any exception gives false.
    */
   protected boolean verificarDemonstrativoFechado() {
      boolean fechar = true;
      try {
         if (AppWindowController.temDeclaracaoAberta()) {
            final Navegador painel = AppWindowController.getPainelAtual();
            if (painel.salvarAlteracoes()) {
               final String message = String.format("Informações salvas às %1$tT.", new Date());
               Notificacao.criar(AppWindowController.getJanelaPrincipal(), message, 1).exibir();
               ProcessoSwing.executa(new SaveDemonstrativoTask(this));
               if (AppWindowController.temDeclaracaoAberta()) {
                  fechar = false;
               }
            }
            else {
               fechar = false;
            }
         }
      }
      catch (Exception erro) {
         AppWindowController.tratarErro(erro);
         fechar = false;
      }
      return fechar;
   }

   protected String getChaveMensagemConfirmaFecharDemonstrativo() {
      return "ConfirmarFecharDeclaracao";
   }
}
