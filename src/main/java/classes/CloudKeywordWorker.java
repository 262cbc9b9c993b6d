/*
 * Runs an AbstractCloudKeywordAction's operation off the event thread and reports the outcome.
 * doInBackground disables the panel's controls, validates the fields and calls executarOperacao.
 * done then shows a success message or an error, and in its finally block restores the controls
 * and clears the action's tarefa.
 */
package classes;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import serpro.ppgd.irpf.gui.AppWindowController;

final class CloudKeywordWorker extends SwingWorker<Boolean, Object> {
	
	private AbstractCloudKeywordAction acao;
	
	CloudKeywordWorker(final AbstractCloudKeywordAction a) {
		acao = a;
	}
	
	@Override
	protected final void done() {
		
		try {
			final Boolean sucesso = get();
			
			// A false result, such as a declined overwrite, closes the dialog without any message.
			if (sucesso) {
				// Exibe a mensagem de sucesso.
				final String[] argumentosMensagem = acao.getArgumentosMensagem();
				
				// A null argument array selects the plain key lookup; otherwise the key is
				// formatted with the arguments.
				if (argumentosMensagem == null) {
					Alertas.exibirInformacao(acao.getChaveMensagemSucesso());
				} else {
					Alertas.exibirInformacao(AppWindowController.getMainWindow(), Mensagens.getMessageWithArgs(acao.getChaveMensagemSucesso(), argumentosMensagem));
				}
			}
			
			Alertas.fecharDialogo(acao.painel);
			
		} catch (CancellationException e) {
			// Cancelado pelo usuário: nada a exibir.
		} catch (InterruptedException | ExecutionException e) {
			// Validation and operation failures arrive as the cause of an ExecutionException. Only
			// ErroNegocioException and ErroDarfException causes show their own message.
			if (e instanceof ExecutionException) {
				if (((ExecutionException) e).getCause() instanceof ErroNegocioException) {
					Alertas.exibirExcecao(((ExecutionException) e).getCause());
				} else if (((ExecutionException) e).getCause() instanceof ErroDarfException) {
					Alertas.exibirExcecao(((ExecutionException) e).getCause());
				} else {
					Alertas.exibirAlerta("nuvem.erro.inesperado");
				}
			} else {
				Alertas.exibirAlerta("nuvem.erro.inesperado");
			}
			
			// After an error the panel is reset and the dialog stays open, because fecharDialogo
			// was not reached.
			if (acao.painel != null) {
				acao.painel.reiniciar();
			}
			
		} finally {
			
			acao.painel.getBusyLabel().setVisible(false);
			acao.painel.getBusyLabel().setBusy(false);
			acao.painel.getBotaoAtualizar().setEnabled(true);
			acao.painel.getBotaoOuvir().setEnabled(true);
			acao.painel.getCreateButton().setEnabled(true);
			acao.painel.getBotaoConfirmar().setEnabled(true);
			
			acao.tarefa = null;
		}
		
	}
	
	@Override
	protected final Boolean doInBackground() throws Exception {
		// Desabilita os controles enquanto a tarefa executa.
		acao.painel.getBusyLabel().setVisible(true);
		acao.painel.getBusyLabel().setBusy(true);
		acao.painel.getBotaoAtualizar().setEnabled(false);
		acao.painel.getBotaoOuvir().setEnabled(false);
		acao.painel.getCreateButton().setEnabled(false);
		acao.painel.getBotaoConfirmar().setEnabled(false);
		
		if (!this.isCancelled()) {
			final StringBuilder b = new StringBuilder();
			for (String s : acao.validarCampos()) {
				b.append(s).append(System.getProperty("line.separator"));
			}
			// Each message ends with a line separator, so two failed fields give a two-line
			// exception text, which done shows through exibirExcecao.
			if (b.length() > 0) {
				throw new ErroNegocioException(b.toString(), false);
			}
		}
		
		if (!this.isCancelled()) {
			return acao.executarOperacao(acao.cliente, acao.modelo);
		}
		
		return false;
	}
}
