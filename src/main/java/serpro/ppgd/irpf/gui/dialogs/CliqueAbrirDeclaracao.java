/*
 * Mouse listener for the open-declaration table: a double click while at least one row is selected
 * opens the selected declaration, passing null in place of an event.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CliqueAbrirDeclaracao extends MouseAdapter {
  private PainelAbrirDeclaracao painel;
  
  CliqueAbrirDeclaracao(PainelAbrirDeclaracao painel) {
    this.painel = painel;
  }
  
  public final void mouseClicked(MouseEvent event) {
    if (event.getClickCount() == 2 && this.painel.tabela.getSelectedRowCount() > 0)
      this.painel.abreDeclaracaoSelecionada(null); 
  }
}
