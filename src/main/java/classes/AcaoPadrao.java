/*
 * Runs the foreign-currency data import as a Swing action. executarAcao requires an open
 * declaration, takes the files preset through setArquivos or asks the user in a file chooser, then
 * runs ImportMoedaEstrangeiraTask through ProcessoSwing. That task writes resultado and the cancel
 * flag back into this object. executarAcao turns them into imported and not-imported counts and,
 * unless the run was cancelled or is part of a batch, shows one result dialog. Preset files are
 * cleared before executarAcao returns, so they apply to a single run.
 */
package classes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.ConstantesGlobais;

public class AcaoPadrao extends AppAction {

    private static final long serialVersionUID = 1L;
    /**
     * Built from the previous exercise twice and then the current exercise. It ends with a
     * backslash-escaped dot before DEC, so it reads as a regular-expression fragment.
     */
    public static final String NOME_ARQUIVO_PADRAO = "-GCME-".concat(ConstantesGlobais.EXERCICIO_ANTERIOR).concat("-").concat(ConstantesGlobais.EXERCICIO_ANTERIOR).concat("-EXPORTA-IRPF").concat(ConstantesGlobais.EXERCICIO).concat("\\.DEC");
    /**
     * Files for the next run; null makes executarAcao open the chooser instead.
     */
    private File[] arquivos = null;
    private int progresso;
    /**
     * Package-private so ImportMoedaEstrangeiraTask can set it in its finally block from the
     * importer's result; it is read right after ProcessoSwing.executa returns.
     */
    int resultado;
    /**
     * Read directly by ImportMoedaEstrangeiraTask; when true the import runs without the overwrite
     * question.
     */
    boolean confirmado = false;
    /**
     * Copied into the importer before importing and overwritten from it afterwards; when true
     * after a run, no result dialog is shown.
     */
    private boolean importacaoCancelada = false;
    /** Na ficha Importações: sem as mensagens de cada importação; ela mostra um relatório só. */
    private boolean importacaoEmLote = false;
    /**
     * Applies only to the chooser built inside executarAcao; criarSeletorArquivos always enables
     * multi-selection.
     */
    private boolean multiplosArquivos = true;
    private int quantidadeImportados;
    private int quantidadeNaoImportados;
    
    
    public AcaoPadrao() {
	}

	public final void setImportacaoCancelada(boolean importacaoCancelada) {
        this.importacaoCancelada = importacaoCancelada;
    }

    public final boolean isImportacaoCancelada() {
        return importacaoCancelada;
    }

	public final void setArquivos(File[] arquivos) {
		this.arquivos = arquivos;
	}

	@Override
	public final void executarAcao(ActionEvent _acaoEvento) {
        quantidadeImportados = 0;
        // Starts with every preset file counted as not imported, so an early return reports them
        // all: 3 preset files with no open declaration give 0 imported and 3 not imported.
        quantidadeNaoImportados = arquivos == null ? 0 : arquivos.length;
        if (!IRPFFacade.getInstancia().isDeclaracaoAberta()) {
            Alertas.exibirMensagem("importacao_sem_declaracao");
            // Drops preset files so they are not reused on a later run.
            arquivos = null;
            return;
        }
    	
        if (arquivos == null) { 
            FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
            seletor.setDialogTitle("Importação de dados de Moeda Estrangeira");
            seletor.setApproveButtonText("OK");
            seletor.setApproveButtonToolTipText("Importar dados de Moeda Estrangeira");            
            seletor.setAcceptAllFileFilterUsed(false);
            seletor.setFileFilter(new MoedaFileFilter());
            seletor.setMultiSelectionEnabled(multiplosArquivos);
            
            // The dialog runs through ProcessoSwing via OpenDialogTask, and its Object result is
            // cast back to the chooser response.
            FileChooserResponse _intOpcao = (FileChooserResponse) ProcessoSwing.executa(new OpenDialogTask(this, seletor));
            
            if (_intOpcao == FileChooserResponse.APPROVE_OPTION) {
                File[] _arquivos = seletor.getSelectedFiles();

                // Every selected file must pass the check; the first one that fails shows an error
                // and abandons the whole selection, so nothing is imported and both counts stay 0.
                for (File _file : _arquivos) {
                    if (!Conectividade.isArquivoMoedaEstrangeiraValido(_file)) {
                        JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessage("importacao_moeda_estrangeira_cpf_invalido"), "Erro", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                arquivos = seletor.getSelectedFiles();
            }
        }

    	
    	// Still null here when the chooser was cancelled or closed without approval.
    	if (arquivos != null) {
            
            GanhoCapitalImporter importer = new GanhoCapitalImporter(arquivos);
            // The task returns null on success, a plain Object when the user declined, or the
            // exception it caught.
            Object retorno = ProcessoSwing.executa(new ImportMoedaEstrangeiraTask(this, importer));
            quantidadeImportados = resultado;
            // For example, 5 files with resultado 3 give 3 imported and 2 not imported.
            quantidadeNaoImportados = arquivos.length - resultado;
            // Batch mode suppresses these dialogs so the caller can show one combined report.
            if (!importacaoCancelada && !importacaoEmLote) {
                if (retorno == null) {
                	// The success text depends on whether the import flagged the tax as
                	// recalculated.
                	if (IRPFFacade.getInstancia().getMoedaEstrangeira().isImportacaoComRecalculoDeImposto()) {
                		JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessage("importacao_moeda_estrangeira_recalculo_imposto"), "Informação", JOptionPane.INFORMATION_MESSAGE);
                	} else {
                		JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessage("importacao_moeda_estrangeira_sucesso"), "Informação", JOptionPane.INFORMATION_MESSAGE);
                	}
                } else if (retorno instanceof ImportacaoException) {
                    JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Arquivo corrompido.", "Erro", JOptionPane.ERROR_MESSAGE);
                } else if (retorno instanceof IOException) {
                    JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), new StringBuilder("Ocorreu um erro de IO:").append(((IOException)retorno).getMessage()).toString(), "Erro", JOptionPane.ERROR_MESSAGE);
                } else if (retorno instanceof Exception) {
                	// A declined import returns a plain Object, which matches none of these
                	// branches, so nothing is shown.
                	JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), Mensagens.getMessage("importacao_moeda_estrangeira_erro"), "Erro", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        arquivos = null;        
    }
    
    /**
     * Same setup as the chooser in executarAcao, but always multi-select and with a different
     * tooltip; executarAcao does not call it.
     */
    public static FileChooser criarSeletorArquivos() {
        FileChooser seletor = FileChooserFactory.getInstance().createFileChooser();
        seletor.setDialogTitle("Importação de dados de Moeda Estrangeira");
        seletor.setApproveButtonText("OK");
        seletor.setApproveButtonToolTipText("Importação de dados de Moeda Estrangeira");
        seletor.setAcceptAllFileFilterUsed(false);
        seletor.setFileFilter(new MoedaFileFilter());
        seletor.setMultiSelectionEnabled(true);
        return seletor;
    }

    /** Escolha de um ou de vários arquivos no seletor. */
    public final void setMultiplosArquivos(boolean multiplosArquivos) {
        this.multiplosArquivos = multiplosArquivos;
    }

    public final void setImportacaoEmLote(boolean importacaoEmLote) {
        this.importacaoEmLote = importacaoEmLote;
    }

    /** Arquivos importados na última execução. */
    public final int getQuantidadeImportados() {
        return quantidadeImportados;
    }

    /** Arquivos da última execução que não foram importados (recusados ou não confirmados). */
    public final int getQuantidadeNaoImportados() {
        return quantidadeNaoImportados;
    }

    public final int getProgresso() {
        return progresso;
    }

    public final void setProgresso(int progresso) {
        this.progresso = progresso;
    }

    /**
     * Value last written by ImportMoedaEstrangeiraTask.
     */
    public final int getResultado() {
        return resultado;
    }

    /**
     * Sets confirmado to valor; when true, the import task skips its confirmation
     * prompt.
     */
    public final void confirmar(boolean valor) {
        // executarAcao never resets this, so a true value stays in effect for later runs until set
        // back to false here.
        confirmado = valor;
    }
}
