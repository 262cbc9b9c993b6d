/*
 * List selection listener that keeps the print panel's OK button in step with the declaration
 * table: the button is enabled while at least one row is selected and disabled when the selection
 * is empty.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class OuvinteSelecaoImprimirDeclaracao implements ListSelectionListener {
  private PainelImprimirDeclaracao painel;
  
  OuvinteSelecaoImprimirDeclaracao(PainelImprimirDeclaracao painel) {
    this.painel = painel;
  }
  
  public final void valueChanged(ListSelectionEvent event) {
    if (this.painel.declarationTable.getSelectedRowCount() > 0) {
      this.painel.okButton.setEnabled(true);
    } else {
      this.painel.okButton.setEnabled(false);
    } 
  }
}
