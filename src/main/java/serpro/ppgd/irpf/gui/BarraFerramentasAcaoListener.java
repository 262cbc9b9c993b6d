package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener com a ação da Barra de Ferramentas da classe JIRPFToolbarCustom.
 */
final class BarraFerramentasAcaoListener implements ActionListener {

	private JIRPFToolbarCustom barra;

	/**
	 * Construtor da classe
	 * 
	 * @param barra Barra de Ferramentas onde ocorrerá o listener
	 */
	BarraFerramentasAcaoListener(JIRPFToolbarCustom barra) {
		this.barra = barra;
	}

	/**
	 * Chamado quando a ação é realizada
	 */
	public void actionPerformed(ActionEvent e) {
		// Delegates to botaoEditarFundo_actionPerformed on the toolbar given at construction,
		// passing the event untouched.
		barra.botaoEditarFundo_actionPerformed(e);
	}
}
