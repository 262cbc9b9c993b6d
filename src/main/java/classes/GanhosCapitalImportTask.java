/*
 * Imports capital-gains files one at a time into the open declaration's GanhosDeCapital while
 * updating a progress dialog. sourceBatch supplies the files, the replacement question, the
 * success and error counters and the continue-after-error choice; importador reads and imports
 * each file. A file whose CPF and period already have an item is imported only if sourceBatch
 * confirms the replacement. Otherwise it is skipped without touching either counter. run returns
 * the exception from the last file processed, or null.
 */
package classes;

import java.io.File;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ganhosdecapital.GanhosDeCapital;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;

final class GanhosCapitalImportTask extends Tarefa {

	private ImportadorGanhosCapital sourceBatch;
	private final ImportadorArquivoGanhosCapital importador;
	

	GanhosCapitalImportTask(final ImportadorGanhosCapital sourceBatch, ImportadorArquivoGanhosCapital importador) {
		this.sourceBatch = sourceBatch;
		this.importador = importador;
	}

	public final Object run() {
		Exception _exception = null;
		Progresso progresso = ProgressoDialogos.exibir(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), this.sourceBatch.arquivos.length, false, 500, 
                "Importando");
		CPF cpf;
		Data datapara;
		Data dataate;
		GanhosDeCapital ganhos = IRPFFacade.getInstancia().getGanhosDeCapital();

		for (int j = 0; j < this.sourceBatch.arquivos.length; j++) {
			// Cleared for each file so the result reflects only the last one: if file 1 fails and
			// file 2 succeeds, run returns null.
			_exception = null;  
			progresso.atualizar("Importando " + (j + 1) + " de " + this.sourceBatch.arquivos.length, j);

			cpf = new CPF();
			// The name must hold the CPF in characters 0–10 and two four-character pieces at 12–15
			// and 17–20. Each piece is suffixed with EXERCICIO_ANTERIOR to form the start and end
			// dates. A name shorter than 21 characters throws here, outside the try, and ends run.
			cpf.setConteudo(this.sourceBatch.arquivos[j].getName().substring(0, 11));
	
			datapara = new Data();
			datapara.setConteudo(this.sourceBatch.arquivos[j].getName().substring(12, 16) + ConstantesGlobais.EXERCICIO_ANTERIOR);
			
			dataate= new Data();
			dataate.setConteudo(this.sourceBatch.arquivos[j].getName().substring(17, 21) + ConstantesGlobais.EXERCICIO_ANTERIOR);

			// Short-circuit: the replacement question is asked only when an item already exists
			// for this CPF and period.
			if (!ganhos.existeItemPorCPFPeriodo(cpf, datapara, dataate) || this.sourceBatch.confirmarSubstituicao(ganhos, cpf, datapara, dataate)) {
				try {
					ImportadorArquivoGanhosCapital importadorLocal = importador;
					File file = this.sourceBatch.arquivos[j];
					GanhosDeCapital ganhosLocal = ganhos;
					File arquivo = file;
					ImportadorArquivoGanhosCapital importadorCopia = importadorLocal;
					// The file is read first and its data then imported into ganhos, both on the
					// one shared importer.
					importadorLocal.lerArquivo(arquivo);
					importadorCopia.importar(ganhosLocal);
					
					this.sourceBatch.setImportados(this.sourceBatch.getImportados() + 1);
				} catch (Exception e) {
					_exception = e;
					// The error count goes through the static definirErros rather than an instance
					// setter.
					ImportadorGanhosCapital.definirErros(this.sourceBatch, this.sourceBatch.getErros() + 1);
					if (!this.sourceBatch.isContinuarAposErro()) {
						// The dialog is completed before the early return so it does not stay
						// partly filled.
						progresso.atualizar("Concluído", this.sourceBatch.arquivos.length);
						return _exception;
					}
				}
			}
		}

		progresso.atualizar("Concluído", this.sourceBatch.arquivos.length);
		return _exception;
	}
}
