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
final class EscolherAtividadeRuralTarefa extends Tarefa {
	
	// Atributos

	private final FileChooser seletorArquivo;	
	
	// Construtores
	
	/**
	 * Construtor padrão da Tarefa.
	 * 
	 * Monta e exibe o Explorador preparado para seleção de arquivo de
	 * Atividade Rural apenas.
	 * 
	 * @param seletorArquivo Seleciondor do arquivo de Atividade Rural
	 */
	EscolherAtividadeRuralTarefa(final PainelImportarProgramasIRPF painel,
			final FileChooser seletorArquivo) {
		super();
		// The chooser arrives already set up by the caller; this task only shows it.
		this.seletorArquivo = seletorArquivo;
	}
	
	// Implementação dos métodos abstratos

	/**
	 * Abre o Explorador para seleção do arquivo de Atividade Rural.
	 * 
	 * @see Tarefa#run()
	 */
	public Object run() {
		// Parented on the platform's main window. The showOpenDialog result is returned unchanged
		// as the task result.
		return seletorArquivo.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
	}
}
