/*
 * File chooser whose approval step checks the selected file first; dialog type 1 is SAVE_DIALOG.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class ReportFileChooser extends JFileChooser {
  private static final long serialVersionUID = 1L;
  
  ReportFileChooser(PainelMensagemDetalhada painel) {}
  
  public final void approveSelection() {
    File file = getSelectedFile();
    // ao salvar sobre um arquivo existente, pede confirmação antes de sobrescrever
    if (file.exists() && getDialogType() == 1) {
      // Option type 1 is YES_NO_CANCEL_OPTION. Closing the prompt (-1) or choosing No (1) leaves
      // the chooser open for another name, Yes (0) approves, and Cancel (2) closes the chooser as
      // cancelled.
      switch (JOptionPane.showConfirmDialog(this, "O arquivo já existe. Deseja sobrescrevê-lo?", "Arquivo existente", 1)) {
        case -1:
          return;
        case 1:
          return;
        case 0:
          super.approveSelection();
          return;
        case 2:
          cancelSelection();
          return;
        default:
          break;
      } 
    } 
    // Open dialogs and files that do not exist yet skip the prompt and are approved at once.
    super.approveSelection();
  }
}
