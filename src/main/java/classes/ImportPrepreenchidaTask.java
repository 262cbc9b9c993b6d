/*
 * Imports pre-filled declaration files chosen in a file chooser. Each file is extracted, and the
 * identifier is read from its declaration file and marked as pre-filled of the given type. The
 * user is asked before an existing declaration for the same CPF is replaced. The declaration is
 * then created and imported, the informes are added, and the NIs are loaded into CacheNI. A
 * failing file is listed and its declaration removed, and the loop moves on. Declaration-id
 * caching is on only for the run, and the temporary directory is deleted after the loop.
 */
package classes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.Tarefa;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.dialogs.PainelResultadoImportacao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;

final class ImportPrepreenchidaTask extends Tarefa {

	/**
	 * Nothing is imported unless this is APPROVE_OPTION; the method then simply returns null.
	 */
	private final FileChooserResponse resposta;
	private final FileChooser seletor;
	private ImportadorPrepreenchida controlador;
	private final DemonstrativeKind tipoDeclaracao;

	ImportPrepreenchidaTask(final ImportadorPrepreenchida controlador, FileChooserResponse resposta,
			FileChooser seletor, DemonstrativeKind tipo) {
		this.controlador = controlador;
		this.resposta = resposta;
		this.seletor = seletor;
		this.tipoDeclaracao = tipo;
	}

	public final Object run() {

		// Names of succeeded and failed files, one per line, for the multi-file result panel.
		StringBuffer sucessos = new StringBuffer();
		StringBuffer falhas = new StringBuffer();
		int progresso, tamanho;
		String origem = null;
		IdentificadorDeclaracao identificador = null;
		// importado is never reset once a file imports, while importar keeps the last file's
		// value; together they choose the single-file message.
		boolean importado = false;
		boolean importar = false;
		
		try {
			if (resposta == FileChooserResponse.APPROVE_OPTION) {
				// arquivos seleciondos
				File[] arquivos = seletor.getSelectedFiles();
				List login = null;
				// Switched back off in the outer finally, even when an error escapes.
				IRPFFacade.setCacheIdDeclaracao(true);
				Progresso progress = ProgressoDialogos.exibir(
						PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
						arquivos.length, false, 1000, "Importando");
				tamanho = arquivos.length;
				importar = true;
				try {
					// progresso is both the loop index and the value shown in the progress dialog.
					for (progresso = 0; progresso < arquivos.length; progresso++) {
						importar = true;
						// Reset for each file so a failure before the identifier is read cannot
						// delete the previous file's declaration.
						identificador = null;
						try {
							// The first file only sets the text and pauses one second; later files
							// also move the bar, so the second of three shows 'Importando 2 de 3'
							// with value 2.
							if (progresso == 0) {
								progress.setMensagem("Importando " + (progresso + 1) + " de " + tamanho);
								Thread.sleep(1000);
							} else {
								progress.atualizar("Importando " + (progresso + 1) + " de " + tamanho, (progresso + 1));
							}

							// retorna lista de arquivos
							login = ImportadorPrepreenchida.extrairArquivos(controlador, arquivos[progresso]);
							// The first list element is the declaration file. After removing it,
							// the new first element is what importarInformes receives below.
							File arquivoDeclaracao = (File) login.remove(0);

							DeclarationImporter importador = new DeclarationImporter();
							// Read before any check so its CPF can appear in the question and it
							// can be deleted if a later step fails.
							identificador = importador.lerIdentificador(arquivoDeclaracao, true);
							identificador.getTipoDeclaracaoAES().setConteudo(
									tipoDeclaracao.getLabel());
							identificador.getPrepreenchida().setConteudo(Logico.SIM);

							// Yes deletes the existing declaration before importing; No sets
							// importar to false, so the file is listed neither as a success nor as
							// a failure.
							if (importador.existeDeclaracao(arquivos[progresso], true)) {
								StringBuilder message = new StringBuilder(
										"<html>Já existe declaração do exercício de ")
										.append(ConstantesGlobais.EXERCICIO)
										.append(" para o CPF ")
										.append(identificador.getCpf().formatado())
										.append(" em sua base de dados.<br>")
										.append("Se importar os dados da pré-preenchida de ")
										.append(ConstantesGlobais.EXERCICIO)
										.append(", as informações existentes serão substituídas")
										.append("<br>integralmente.")
										.append("<br><br>Deseja importar os dados da declaração pré-preenchida de ").
										append(ConstantesGlobais.EXERCICIO).append("?</html>");
								if (JOptionPane.showConfirmDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
												message.toString(), "Confirmação",
												JOptionPane.YES_NO_OPTION,
												JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
									List<IdentificadorDeclaracao> excluidas = new ArrayList<IdentificadorDeclaracao>(
											1);
									excluidas.add(identificador);
									AppWindowController.excluiDeclaracoes(excluidas);
									importar = true;
								} else {
									importar = false;
								}
							}

							if (importar) {
								origem = arquivos[progresso].toString();

								// Drops the last four characters, the extension, before looking
								// for matching .REC or .rec files.
								origem = origem.substring(0, origem.length() - 4);
								if (!new File(origem + ".REC").exists() && !new File(origem + ".rec").exists()
										&& !new File(origem.substring(0, 8) + ".REC").exists()) {
									new File(origem.substring(0, 8) + ".rec").exists();
								}

								// Set before criarDeclaracao and again on the identifier that
								// importarDeclaracao returns.
								identificador.getInNovaDeclaracao().setConteudo(Logico.NAO);

								// cria nova declaração
								IRPFFacade.criarDeclaracao(identificador);

								identificador = importador.importarDeclaracao(arquivos[progresso], tipoDeclaracao, true);
								identificador.getInNovaDeclaracao().setConteudo(Logico.NAO);

								DeclaracaoIRPF dec = ImportadorPrepreenchida.importarInformes(controlador, identificador, (File) login.get(0));
								CacheNI.getInstancia().importarNIs(dec, true);
								importado = true;

								sucessos.append(arquivos[progresso].getName())
										 .append("\n");
							}
						} catch (Exception e) {
							// The failure is recorded and logged. If an identifier was read, its
							// declaration is removed so no partial import remains.
							falhas.append(arquivos[progresso].getName())
								  .append("\n");
							e.printStackTrace();
							if (identificador != null) {
								IRPFFacade.excluirDeclaracao(identificador);
							}
						}
					}
				} finally {
					// Runs even if the loop exits by an exception, so the bar reaches the end and
					// the extraction directory is removed.
					progress.atualizar("Importando " + tamanho + " de " + tamanho, tamanho);
					FileUtils.deleteDirectory(new File(ImportadorPrepreenchida.diretorioTemporario));
				}

				// mostra o resultado das declarações que foram importadas
				if (arquivos.length == 1) {
					// One file: importado means success, a false importar means the user declined,
					// and anything else is an error.
					if (importado) {
						Alertas.exibirMensagem("importar_prepreenchida_ok");
					} else if (!importar) {
						Alertas.exibirMensagem("importar_prepreenchida_cancelado");
					} else {
						Alertas.exibirMensagem("importar_prepreenchida_erro");
					}
				} else {
					// Several files: the panel gets only the lists that are non-empty.
					PainelResultadoImportacao painelResultadoImportacao = new PainelResultadoImportacao();

					if (sucessos.toString().length() > 0) {
						painelResultadoImportacao.setArquivosImportados(sucessos.toString());
					}

					if (falhas.toString().length() > 0) {
						painelResultadoImportacao.setArquivosComErro(falhas.toString());
					}

					Alertas.exibirPainel(painelResultadoImportacao, true, Mensagens.getMessageWithArgs("importar_prepreenchida_titulo",
							new String[] { ConstantesGlobais.EXERCICIO }),
							false, 460, 300);

				}
			}

		} catch (Exception _eerro) {
			// Errors outside the per-file catch, such as a failing directory deletion, go to the
			// common handler; run returns null either way.
			AppWindowController.tratarErro(_eerro);
			return null;
		} finally {
			IRPFFacade.setCacheIdDeclaracao(false);
		}
		return null;
	}
}
