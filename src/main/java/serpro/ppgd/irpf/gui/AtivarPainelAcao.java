package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Ação que ativa o painel da janela principal.
 *
 */
final class AtivarPainelAcao extends AbstractAction {

	private MainWindow janela;

	/**
	 * Construtor da classe
	 * 
	 * @param janela -> Objeto MainWindow
	 */
	AtivarPainelAcao(MainWindow janela) {
		super();
		this.janela = janela;
	}
	
	/**
	 * Ativa o painel da janela principal
	 */
	public void actionPerformed(ActionEvent e) {
		// painelAtivavel is read on every click, so a panel assigned later is the one activated.
		janela.painelAtivavel.ativar(true);
	}
	
}
