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
final class EscolherMoedaEstrangeiraTarefa extends Tarefa {
	
	// Atributos

	/** Explorador para seleção do arquivo da Declaração de Moeda Estrangeira **/
	private final FileChooser seletorArquivo;	
	
	// Construtores
	
	/**
	 * Construtor padrão da Tarefa.
	 * 
	 * Monta e exibe o Explorador preparado para seleção de arquivo de
	 * Moeda Estrangeira apenas.
	 * 
	 * @param painel Painel com as abas de importação
	 * @param seletorArquivo Seleciondor do arquivo de Moeda Estrangeira
	 */
	EscolherMoedaEstrangeiraTarefa(final PainelImportarProgramasIRPF painel,
			final FileChooser seletorArquivo) {
		super();
		// The chooser arrives already set up by the caller, including any file filtering; this
		// task only shows it.
		this.seletorArquivo = seletorArquivo;
	}
	
	// Implementação dos métodos abstratos

	/**
	 * Abre o Explorador para seleção do arquivo de Moeda Estrangeira.
	 * 
	 * @see Tarefa#run()
	 */
	public Object run() {
		// Parented on the platform's main window. The showOpenDialog result is returned unchanged
		// as the task result, for the caller to read.
		return seletorArquivo.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
	}
}
