package serpro.ppgd.infraestrutura.util;

import java.awt.Cursor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * Executa uma tarefa na linha de execução do Swing (as tarefas abrem janelas e mexem nas telas),
 * com a janela principal indicando que o programa está ocupado. Devolve o resultado da tarefa e
 * repassa, sem verificação, o erro que ela lançar.
 */
public class ProcessoSwing {

	/** Tarefa para classes anônimas: new ProcessoSwing.Tarefa() { ... }. */
	public static abstract class Tarefa extends serpro.ppgd.infraestrutura.util.Tarefa {
	}

	private ProcessoSwing() {
	}

	public static Object executa(final serpro.ppgd.infraestrutura.util.Tarefa tarefa) {
		// Already on the event thread, the task runs directly; invokeAndWait would throw an Error
		// here.
		if (SwingUtilities.isEventDispatchThread()) {
			return executaOcupado(tarefa);
		}
		// Single-slot array through which the Runnable hands back the task's result.
		final Object[] resultado = new Object[1];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					resultado[0] = executaOcupado(tarefa);
				}
			});
		} catch (InvocationTargetException e) {
			// Unwrapped so callers see the task's own exception; only checked throwables are
			// wrapped in RuntimeException.
			Throwable erro = e.getCause();
			if (erro instanceof RuntimeException) {
				throw (RuntimeException) erro;
			}
			if (erro instanceof Error) {
				throw (Error) erro;
			}
			throw new RuntimeException(erro);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before giving up on the task.
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Tarefa interrompida", e);
		}
		return resultado[0];
	}

	private static Object executaOcupado(serpro.ppgd.infraestrutura.util.Tarefa tarefa) {
		// Before the main window exists the task runs with no cursor change.
		JFrame janela = PlataformaPPGD.getPlataforma().getJanelaPrincipal();
		// O cursor anterior volta no fim (tarefas podem se aninhar)
		Cursor anterior = janela == null ? null : janela.getCursor();
		if (janela != null) {
			janela.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		try {
			return tarefa.run();
		} finally {
			if (janela != null) {
				janela.setCursor(anterior);
			}
		}
	}
}
