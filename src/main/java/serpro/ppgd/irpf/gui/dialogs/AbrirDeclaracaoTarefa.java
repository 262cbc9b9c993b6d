/*
 * Runs as a Tarefa that saves the given declaration through AppWindowController; any exception is
 * printed and then passed to tratarErro, and run always returns null.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;

final class AbrirDeclaracaoTarefa extends Tarefa {
  private final DeclaracaoIRPF declaracaoIrpf;
  
  AbrirDeclaracaoTarefa(AcaoDeclaracao acao, DeclaracaoIRPF declaracao) {
    this.declaracaoIrpf = declaracao;
  }
  
  public final Object run() {
    try {
      AppWindowController.salvaDeclaracao(this.declaracaoIrpf);
    } catch (Exception exception) {
      exception.printStackTrace();
      AppWindowController.tratarErro(exception);
    } 
    return null;
  }
}
