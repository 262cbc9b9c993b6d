package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsável por abrir o FileChooser para leitura do arquivo
 * do Carnê-Leão
 *
 */
final class AbrirCarneLeaoListener implements ActionListener {

	/**
	 * Painel com as abas para importação.
	 */
	private PainelImportarProgramasIRPF painel;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param pe painel com as abas para importação.
	 */
	AbrirCarneLeaoListener(PainelImportarProgramasIRPF pe) {
		this.painel = pe;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Forwards the click unchanged to the import panel, which opens the Carnê-Leão file
		// chooser.
		painel.abrirCarneLeao(e);
	}

}
