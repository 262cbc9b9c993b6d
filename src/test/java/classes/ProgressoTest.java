/*
 * Checks that the progress window is shown only after its delay and only while steps remain.
 */
package classes;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A janela de andamento só aparece depois da espera e enquanto falta alguma etapa.
 */
class ProgressoTest {

	@Test
	void apareceSoDepoisDaEsperaEAntesDoFim() {
		// Three steps and a 500 ms delay; deveExibir is asked with explicit times, so the test
		// does not sleep.
		Progresso progresso = ProgressoDialogos.exibir(null, 3, false, 500, "Importando");
		long agora = System.currentTimeMillis();
		assertFalse(progresso.deveExibir(agora), "antes da espera");
		assertTrue(progresso.deveExibir(agora + 600), "depois da espera, faltando etapas");
		// Reaching step 3 of 3 completes the progress.
		progresso.atualizar("Importando 3 de 3", 3);
		assertTrue(progresso.isConcluido());
		assertFalse(progresso.deveExibir(agora + 600), "concluído não aparece");
	}
}
