package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsável por abrir o FileChooser para leitura do arquivo
 * da Declaração de Bens e Direito em Moeda Estrangeira.
 *
 */
final class AbrirMoedaEstrangeiraListener implements ActionListener {

	/** Painel com as abas para importação */
	private PainelImportarProgramasIRPF painel;
	
	/**
	 * Construtor padrão
	 * 
	 * @param pe Painel com as abas para importação
	 */
	AbrirMoedaEstrangeiraListener(PainelImportarProgramasIRPF pe) {
		this.painel = pe;
	}
	
	/**
	 * Chamado ao acionado o botão para abrir a Declaração de Moeda Estrangeira
	 */
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged; opening and reading the Moeda Estrangeira file is done by
		// the import panel.
		painel.abrirMoedaEstrangeira(e);
	}

}
