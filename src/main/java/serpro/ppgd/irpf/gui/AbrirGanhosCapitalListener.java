package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsável por abrir o FileChooser para leitura do arquivo
 * de Ganhos de Capital
 *
 */
final class AbrirGanhosCapitalListener implements ActionListener {

	/** Painel com as abas para importação */
	private PainelImportarProgramasIRPF painel;
	
	/**
	 * Construtor padrão
	 * 
	 * @param pe Painel com as abas para importação
	 */
	AbrirGanhosCapitalListener(PainelImportarProgramasIRPF pe) {
		this.painel = pe;
	}
	
	/**
	 * Executado se a ação for realizada no painel com abas
	 */
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged; opening and reading the Ganhos de Capital file is done by
		// the import panel.
		painel.abrirGanhosCapital(e);
	}
}
