package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ação que ativa o painel da janela principal.
 *
 */
final class ActionVerificarPendencia extends AbstractAction {

	private MainWindow janela;

	/**
	 * Construtor da classe
	 * 
	 * @param janela -> Objeto MainWindow
	 */
	ActionVerificarPendencia(MainWindow janela) {
		super();
		// janela must not be null: actionPerformed dereferences it, and the button, on every
		// click.
		this.janela = janela;
	}
	
	/**
	 * Ativa o painel da janela principal
	 */
	public void actionPerformed(ActionEvent e) {
		// The button is read on every click; clicking it runs its AcaoVerificarPendencias.
		janela.botaoVerificarPendencias.doClick();
	}
	
}
