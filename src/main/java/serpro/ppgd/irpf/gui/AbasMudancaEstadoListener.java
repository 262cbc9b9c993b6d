package serpro.ppgd.irpf.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener que notifica o painel com abas quando ocorre uma
 * alteração de estado.
 *
 */
final class AbasMudancaEstadoListener implements ChangeListener {

	/** Painel que contém as abas em questão */
	private PainelComAbasAb painelAbas;

	/**
	 * Construtor da classe
	 * 
	 * @param pab Painel com as Abas
	 */
	AbasMudancaEstadoListener(PainelComAbasAb pab) {
		this.painelAbas = pab;
	}
	
	/**
	 * Chamado caso haja uma alteração de estado de uma aba
	 */
	public void stateChanged(ChangeEvent e) {
		// The ChangeEvent is not forwarded; estadoAlterado is called with no arguments on every
		// state change.
		painelAbas.estadoAlterado();
	}

}
