package classes;

import java.awt.event.ActionEvent;
import java.io.File;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;

/**
 * Importação dos demonstrativos do programa Ganhos de Capital do ano-base (menu Importações,
 * painel de tarefas e botão Importar das listas de Ganhos de Capital): escolhe os arquivos
 * (GcapFileFilter) e os importa um a um pela GanhosCapitalImportTask, que conta os importados e
 * os recusados. Um arquivo de CPF e período que a declaração já tem só é importado se o usuário
 * confirmar a substituição. Na ficha Importações (importação em lote) os arquivos vêm de
 * setArquivos e não há mensagens: a ficha lê as contagens e mostra um relatório só.
 */
public class ImportadorGanhosCapital extends AppAction {

	private static final long serialVersionUID = 1L;

	/** Texto do botão do painel de tarefas. */
	public static String ROTULO = "Importação GCAP " + ConstantesGlobais.ANO_BASE;

	/** O fim do nome dos arquivos, depois do CPF e do período (ddmm-ddmm), como expressão regular. */
	public static final String NOME_ARQUIVO_PADRAO = "-GCAP-" + ConstantesGlobais.EXERCICIO_ANTERIOR + "-EXPORTA-IRPF"
			+ ConstantesGlobais.EXERCICIO + "\\.DEC";

	/** Os arquivos a importar; a GanhosCapitalImportTask os lê daqui. */
	File[] arquivos = null;

	private int importados;
	private int erros;
	private boolean continuarAposErro = true;
	private boolean importacaoEmLote = false;
	private boolean multiplosArquivos = true;
	private int quantidadeImportados;
	private int quantidadeNaoImportados;

	public ImportadorGanhosCapital() {
		super(ROTULO);
	}

	/** O seletor dos arquivos do GCAP do ano-base. */
	public static FileChooser criarSeletorArquivos() {
		FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
		seletor.setDialogTitle("Importação de dados de Ganhos de Capital");
		seletor.setApproveButtonText("OK");
		seletor.setApproveButtonToolTipText("Importação de dados de Ganhos de Capital");
		seletor.setAcceptAllFileFilterUsed(false);
		seletor.setFileFilter(new GcapFileFilter());
		seletor.setMultiSelectionEnabled(true);
		return seletor;
	}

	@Override
	public void executarAcao(final ActionEvent evento) {
		quantidadeImportados = 0;
		// Until the import runs, every file given counts as not imported. So the early returns
		// below (no open declaration, an invalid file) report all of them as refused. With no
		// files given yet, the count is 0.
		quantidadeNaoImportados = arquivos == null ? 0 : arquivos.length;
		if (!IRPFFacade.getInstancia().isDeclaracaoAberta()) {
			Alertas.exibirMensagem("importacao_sem_declaracao");
			// The files are dropped here too, so files set with setArquivos for a batch are never
			// reused by a later run.
			arquivos = null;
			return;
		}
		if (arquivos == null) {
			final FileChooser seletor = criarSeletorArquivos();
			// This overrides the multi-selection that criarSeletorArquivos turns on;
			// setMultiplosArquivos(false) limits the dialog to one file.
			seletor.setMultiSelectionEnabled(multiplosArquivos);
			FileChooserResponse resposta = (FileChooserResponse) ProcessoSwing.executa(new Tarefa() {
				public Object run() {
					return seletor.showOpenDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
				}
			});
			// Cancelling leaves both counts at 0 and shows nothing.
			if (resposta != FileChooserResponse.APPROVE_OPTION) {
				return;
			}
			arquivos = seletor.getSelectedFiles();
		}
		try {
			// Every file is checked before any is imported. One invalid file stops the whole run
			// with nothing imported, and in batch mode no message is shown.
			for (File arquivo : arquivos) {
				if (!Conectividade.isArquivoGcapValido(arquivo)) {
					if (!importacaoEmLote) {
						Alertas.exibirErro(Mensagens.getMensagem("importacao_arquivo_invalido", arquivo.getName(), "Ganhos de Capital " + ConstantesGlobais.ANO_BASE));
					}
					return;
				}
			}
			// The task updates these through setImportados and definirErros while it runs, so they
			// start at zero for each run.
			importados = 0;
			erros = 0;
			ExercicioUtil.prepararImportacao();
			Object retorno = ProcessoSwing.executa(new GanhosCapitalImportTask(this, new ImportadorArquivoGanhosCapital()));
			quantidadeImportados = importados;
			// Files that were refused or never reached count as not imported: 5 files with 3
			// imported give 2.
			quantidadeNaoImportados = arquivos.length - importados;
			if (!importacaoEmLote) {
				// The task hands back a failure as its result instead of throwing it. The summary
				// is still shown after the error.
				if (retorno instanceof Exception) {
					Alertas.exibirErro(((Exception) retorno).getMessage());
				}
				Alertas.exibirInformacao("importacao_gcap_resultado",
						new String[] { String.valueOf(quantidadeImportados), String.valueOf(quantidadeNaoImportados) });
			}
		} finally {
			// The files are always cleared, so the next run opens the file chooser unless
			// setArquivos is called again.
			arquivos = null;
		}
	}

	/**
	 * Pergunta se o demonstrativo que a declaração já tem para o CPF e o período deve ser
	 * substituído pelo do arquivo (na importação em lote, substitui sem perguntar).
	 */
	boolean confirmarSubstituicao(final GanhosDeCapital ganhos, final CPF cpf, final Data inicio, final Data fim) {
		// In batch mode the confirmation dialog is never opened.
		return importacaoEmLote
				|| Alertas.confirmar("importacao_gcap_confirmacao", new String[] { cpf.formatado(), inicio.formatado(), fim.formatado() });
	}

	public int getImportados() {
		return importados;
	}

	public void setImportados(final int importados) {
		this.importados = importados;
	}

	public int getErros() {
		return erros;
	}

	/** Muda a contagem dos arquivos recusados (usado pela GanhosCapitalImportTask). */
	static void definirErros(final ImportadorGanhosCapital importador, final int erros) {
		importador.erros = erros;
	}

	/** Se um arquivo recusado deixa os seguintes serem importados (sim, por padrão). */
	public boolean isContinuarAposErro() {
		return continuarAposErro;
	}

	public void setContinuarAposErro(final boolean continuarAposErro) {
		this.continuarAposErro = continuarAposErro;
	}

	// --- importação em lote (ficha Importações)

	public void setArquivos(final File[] arquivos) {
		this.arquivos = arquivos;
	}

	public void setMultiplosArquivos(final boolean multiplosArquivos) {
		this.multiplosArquivos = multiplosArquivos;
	}

	public void setImportacaoEmLote(final boolean importacaoEmLote) {
		this.importacaoEmLote = importacaoEmLote;
	}

	public int getQuantidadeImportados() {
		return quantidadeImportados;
	}

	public int getQuantidadeNaoImportados() {
		return quantidadeNaoImportados;
	}
}
