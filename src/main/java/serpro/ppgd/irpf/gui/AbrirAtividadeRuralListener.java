package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener responsável por abrir o FileChooser para leitura do arquivo
 * da Atividade Rural
 *
 */
final class AbrirAtividadeRuralListener implements ActionListener {

	/** Painel com as abas para importação */
	private PainelImportarProgramasIRPF painel;
	
	/**
	 * Construtor padrão.
	 * 
	 * @param pe Painel com as abas para importação
	 */
	AbrirAtividadeRuralListener(PainelImportarProgramasIRPF pe) {
		this.painel = pe;
	}
	
	/**
	 * Executado com ação no painel de importação
	 */
	public void actionPerformed(ActionEvent e) {
		// Forwards the event unchanged; opening and reading the Atividade Rural file is done by
		// the import panel.
		painel.abrirAtividadeRural(e);
	}
}
