/*
 * Checks that ProcessoSwing.executa runs a task on the event dispatch thread, returns its result
 * and rethrows the very exception the task throws.
 */
package serpro.ppgd.infraestrutura.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * ProcessoSwing roda a tarefa na linha do Swing, devolve o resultado e repassa o erro.
 */
class ProcessoSwingTest {

	@Test
	void devolveOResultadoDaTarefa() {
		Object resultado = ProcessoSwing.executa(new ProcessoSwing.Tarefa() {
			public Object run() {
				// The assertion is made inside the task, so it checks the thread the task actually
				// runs on.
				assertTrue(SwingUtilities.isEventDispatchThread());
				return "pronto";
			}
		});
		assertEquals("pronto", resultado);
	}

	@Test
	void repassaOErroDaTarefa() {
		final IllegalStateException erro = new IllegalStateException("falhou");
		// assertSame below proves the exception is passed through as is, not wrapped.
		IllegalStateException recebido = assertThrows(IllegalStateException.class, () -> ProcessoSwing.executa(new Tarefa() {
			public Object run() {
				throw erro;
			}
		}));
		assertSame(erro, recebido);
	}
}
