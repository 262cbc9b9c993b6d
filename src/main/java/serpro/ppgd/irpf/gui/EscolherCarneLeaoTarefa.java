package serpro.ppgd.irpf.gui;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;

/**
 * Tarefa que abre um FileChooser sobre a janela principal da
 * plataforma.
 * 
 * @see FileChooser
 */
final class EscolherCarneLeaoTarefa extends Tarefa {
	
	// Atributos

	private final FileChooser seletorArquivo;	
	
	// Construtores
	
	/**
	 * Construtor padrão da Tarefa.
	 * 
	 * Monta e exibe o Explorador preparado para seleção de arquivo de
	 * Carnê-Leão apenas.
	 * 
	 * @param seletorArquivo Seleciondor do arquivo de Carnê-Leão
	 */
	EscolherCarneLeaoTarefa(final PainelImportarProgramasIRPF painel,
			final FileChooser seletorArquivo) {
		super();
		this.seletorArquivo = seletorArquivo;
	}
	
	// Implementação dos métodos abstratos

	/**
	 * Abre o Explorador para seleção do arquivo do Carnê-Leão.
	 * 
	 * @see Tarefa#run()
	 */
	public Object run() {
		// The dialog is parented on the platform's main window. Whatever showOpenDialog returns is
		// handed back unchanged as the task's result, for the caller to inspect.
		return seletorArquivo.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
	}
}
