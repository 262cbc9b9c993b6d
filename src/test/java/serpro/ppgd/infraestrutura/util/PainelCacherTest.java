/*
 * Checks that the panel cache creates a panel from its class name and returns the same instance
 * until encerra. After encerra it creates a new panel and keeps that one. An unknown class name
 * raises IllegalArgumentException.
 */
package serpro.ppgd.infraestrutura.util;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * O cache de painéis: o mesmo painel até encerra().
 */
class PainelCacherTest {

	/** Painel criado pelo nome da classe. */
	public static class PainelTeste extends JPanel {
		private static final long serialVersionUID = 1L;
	}

	@Test
	void devolveOMesmoPainelAteEncerra() {
		PainelCacher cacher = PainelCacher.getInstancia();
		// For this nested class, getName gives the binary name with $, and that is the form passed
		// to the cache.
		String nome = PainelTeste.class.getName();
		cacher.fazCacheDe(nome);

		JPanel primeiro = cacher.obtemUrgentemente(nome);
		assertSame(PainelTeste.class, primeiro.getClass());
		assertSame(primeiro, cacher.obtemUrgentemente(nome));

		cacher.encerra();
		JPanel depois = cacher.obtemUrgentemente(nome);
		assertNotSame(primeiro, depois);
		assertSame(depois, cacher.obtemUrgentemente(nome));
	}

	@Test
	void classeInexistenteFalha() {
		assertThrows(IllegalArgumentException.class, () -> PainelCacher.getInstancia().obtemUrgentemente("nao.Existe"));
	}
}
