/*
 * Action listener for the complete-declaration choice: while its radio button is selected, it
 * queues TarefaSelecaoImpressaoNova on the Swing event thread, and that task reaches the panel
 * through this listener's package-visible field.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ListenerDeclaracaoCompleta implements ActionListener {
  PainelSelecaoTipoImpressaoNova painel;
  
  ListenerDeclaracaoCompleta(PainelSelecaoTipoImpressaoNova painel) {
    this.painel = painel;
  }
  
  public final void actionPerformed(ActionEvent event) {
    if (this.painel.radioDeclaracaoCompleta.isSelected())
      SwingUtilities.invokeLater(new TarefaSelecaoImpressaoNova(this)); 
  }
}
