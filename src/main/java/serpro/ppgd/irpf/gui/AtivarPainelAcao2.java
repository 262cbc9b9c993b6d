package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ação que ativa o painel da janela principal.
 *
 */
final class AtivarPainelAcao2 extends AbstractAction {

	private MainWindow janela;

	/**
	 * Construtor da classe
	 * 
	 * @param janela -> Objeto MainWindow
	 */
	AtivarPainelAcao2(MainWindow janela) {
		super();
		this.janela = janela;
	}
	
	/**
	 * Ativa o painel da janela principal
	 */
	public void actionPerformed(ActionEvent e) {
		// Same as AtivarPainelAcao: it always passes true, so this action only ever activates the
		// panel.
		janela.painelAtivavel.ativar(true);
	}
	
}
