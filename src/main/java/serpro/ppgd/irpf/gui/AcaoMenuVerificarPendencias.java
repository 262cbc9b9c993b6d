package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ação que ativa o painel da janela principal.
 *
 */
final class AcaoMenuVerificarPendencias extends AbstractAction {

	private MainWindow janela;

	/**
	 * Construtor da classe
	 * 
	 * @param janela -> Objeto MainWindow
	 */
	AcaoMenuVerificarPendencias(MainWindow janela) {
		super();
		// Only the window is kept. The button is looked up each time the action runs, so it may be
		// created after this action.
		this.janela = janela;
	}
	
	/**
	 * Ativa o painel da janela principal
	 */
	public void actionPerformed(ActionEvent e) {
		// Same as ActionVerificarPendencia: it clicks the task-pane button, which opens the panel.
		janela.botaoVerificarPendencias.doClick();
	}
	
}
