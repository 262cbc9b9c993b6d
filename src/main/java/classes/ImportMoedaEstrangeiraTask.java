/*
 * Runs the foreign-currency import for AcaoPadrao. It passes the action's cancel flag to the
 * importer and decides whether to import. After importing it recomputes the current declaration's
 * total tax due on capital gains. The returned value tells the action what happened: null for
 * success, a plain Object when the user declined, or the caught exception. The finally block
 * copies the cancel flag and resultado back to the action on every path, including failures.
 */
package classes;

import java.io.IOException;

import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.gui.AppWindowController;

final class ImportMoedaEstrangeiraTask extends Tarefa {

    private final GanhoCapitalImporter importador;

    private AcaoPadrao acao;

    ImportMoedaEstrangeiraTask(final AcaoPadrao acao, GanhoCapitalImporter importador) {
        this.acao = acao;
        this.importador = importador;
    }

    public final Object run() {
        
        boolean existemItens = false;
        Object retorno = null;
        
        try {

            importador.setImportacaoCancelada(acao.isImportacaoCancelada());
            
            existemItens = importador.hasExistingItems();
            boolean importar = false;
            // No question is asked when the action is pre-confirmed or there is nothing to
            // overwrite; only otherwise is the user asked to confirm.
            if (acao.confirmado) {
                importar = true;
            } else if (!existemItens) {
                importar = true;
            } else if (Alertas.confirmar("confirmacao_importacao")) {
                importar = true;
            }
            
            if (importar) {
                importador.importFiles(); 
                
    			// The total is recomputed only when a current declaration exists.
    			if (AppWindowController.getDeclaracaoAtual() != null) {
    				AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira().getTotalImpostoDevidoSobreGanhosCapital().setConteudo(AppWindowController.getDeclaracaoAtual().getMoedaEstrangeira().calcularTotalImpostoDevidoSobreGanhosCapital());
    			}
            } else {
                // Non-null marker that tells AcaoPadrao the user declined, as distinct from
                // success (null) or an exception.
                retorno = new Object();
            }
            
        } catch (ImportacaoException e) {
            retorno = e;
        } catch (IOException e) {
            retorno = e;
        } catch (Exception e) {
            retorno = e;
        } finally {
            acao.setImportacaoCancelada(importador.isImportacaoCancelada());
            acao.resultado = importador.getResultado();
        }

        return retorno;
    }
}
