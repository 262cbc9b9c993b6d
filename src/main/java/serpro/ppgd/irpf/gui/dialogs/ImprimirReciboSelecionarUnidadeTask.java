/*
 * A Tarefa that opens a single-selection dialog over the main window, where the user picks a
 * folder or a receipt file. It then sets the receipt panel's diretorio to that location and calls
 * atualizarLista to reload the list. The only filter offered is ImprimirReciboUnidadeFileFilter,
 * so directories and receipt-named files are the entries shown. If the dialog is cancelled or
 * closed, diretorio and the list are left untouched.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.io.File;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.gui.filechooser.FileChooserSelectionMode;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;

final class ImprimirReciboSelecionarUnidadeTask extends Tarefa {

    private PainelImprimirRecibo panel;
    
    ImprimirReciboSelecionarUnidadeTask(PainelImprimirRecibo panel) {
        super();
        
        this.panel = panel;
    }

    public final Object run() { FileChooser fileChooser = FileChooserFactory.getInstance().createFileChooser();
        fileChooser.setDialogTitle("Selecionar a unidade para impressão de recibo");
        fileChooser.setApproveButtonText("Selecionar");
        fileChooser.setApproveButtonToolTipText("Seleciona unidade que contém a declaração transmitida");
        fileChooser.setMultiSelectionEnabled(false);
        // With the accept-all filter removed, the user cannot switch the dialog to show every file
        // type.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(FileChooserSelectionMode.FILES_AND_DIRECTORIES);
        ImprimirReciboUnidadeFileFilter selectedFile = new ImprimirReciboUnidadeFileFilter(this);
        fileChooser.setFileFilter(selectedFile);
        FileChooserResponse fileChooserResponse = fileChooser.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
        if (fileChooserResponse == FileChooserResponse.APPROVE_OPTION)
        {
            File selecionarUnidadeFile3 = fileChooser.getSelectedFile();
            // Picking a file uses the folder that contains it. For example, choosing
            // X/12345678.REC sets diretorio to X, so the list reloads from the folder that holds
            // the receipt.
            if (selecionarUnidadeFile3.isDirectory()) {
                this.panel.diretorio = selecionarUnidadeFile3;
            }
            else {
                this.panel.diretorio = selecionarUnidadeFile3.getParentFile();
            }
            this.panel.atualizarLista();
        }
        return null; }
}
