/*
 * Runnable queued by ListenerDeclaracaoCompleta that sets print mode 0, passes false to
 * habilitarQuadrosDoPainel for the panel, and then enables the OK button.
 */
package serpro.ppgd.irpf.gui.dialogs;

final class TarefaSelecaoImpressaoNova implements Runnable {
  private ListenerDeclaracaoCompleta ouvinte;
  
  TarefaSelecaoImpressaoNova(ListenerDeclaracaoCompleta ouvinte) {
    this.ouvinte = ouvinte;
  }
  
  public final void run() {
    this.ouvinte.painel.setModoImpressao(0);
    PainelSelecaoTipoImpressaoNova.habilitarQuadrosDoPainel(this.ouvinte.painel, false);
    this.ouvinte.painel.botaoOk.setEnabled(true);
  }
}
