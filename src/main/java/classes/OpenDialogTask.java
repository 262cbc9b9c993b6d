/*
 * Wraps showOpenDialog over the main window so ProcessoSwing can run it. It returns the chooser's
 * response as an Object, which the caller casts.
 */
package classes;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;

final class OpenDialogTask extends Tarefa {

	private final FileChooser seletor;

	OpenDialogTask(final AcaoPadrao acao, FileChooser seletor) {
		this.seletor = seletor;
	}

	public final Object run() {
		return seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
	}
}
