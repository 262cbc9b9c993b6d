/*
 * Checks how PainelContainer frames a panel. It should show the panel's screen name and hint as
 * labels and make itself the panel's ancestor. Voltar should appear only once a previous panel
 * exists. The container should drop its panel when the declaration listener reports a close. The
 * helpers walk the component tree and search for label text or the Voltar button, so the
 * assertions do not depend on the container's layout.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * O contêiner mostra o painel com o seu título e aviso, oferece Voltar ao anterior e se
 * esvazia quando a declaração é fechada.
 */
class PainelContainerTest {

	/**
	 * Minimal demonstrative panel whose screen name and hint both come from one title, so the
	 * label texts the tests search for are known in advance.
	 */
	static class Ficha extends PainelDemonstrativoAb {
		private static final long serialVersionUID = 1L;
		private final String titulo;

		Ficha(String titulo) {
			this.titulo = titulo;
		}

		@Override
		public String getNomeTela() {
			return titulo;
		}

		@Override
		public String getDica() {
			return "Dica de " + titulo;
		}
	}

	/**
	 * Depth-first walk that returns every descendant, not only direct children, because the labels
	 * and the button may sit inside nested panels.
	 */
	private static List<Component> componentes(Container c) {
		List<Component> todos = new ArrayList<Component>();
		for (Component filho : c.getComponents()) {
			todos.add(filho);
			if (filho instanceof Container) {
				todos.addAll(componentes((Container) filho));
			}
		}
		return todos;
	}

	private static boolean mostraTexto(Container c, String texto) {
		for (Component x : componentes(c)) {
			// Only the label's own visibility is checked, not its ancestors'.
			if (x instanceof JLabel && texto.equals(((JLabel) x).getText()) && x.isVisible()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first button with the text Voltar decides the result; when no such button exists this
	 * also returns false, so missing and hidden look the same.
	 */
	private static boolean voltarVisivel(Container c) {
		for (Component x : componentes(c)) {
			if (x instanceof AbstractButton && "Voltar".equals(((AbstractButton) x).getText())) {
				return x.isVisible();
			}
		}
		return false;
	}

	@Test
	void exibeOPainelComTituloEAviso() {
		PainelContainer container = new PainelContainer();
		Ficha bens = new Ficha("Bens e Direitos");
		container.setPainel(bens);
		assertSame(container, SwingUtilities.getAncestorOfClass(PainelContainer.class, bens));
		assertTrue(mostraTexto(container, "Bens e Direitos"));
		assertTrue(mostraTexto(container, "Dica de Bens e Direitos"));
		// The first panel shown has no predecessor to return to, so Voltar is expected to be
		// hidden.
		assertFalse(voltarVisivel(container));

		container.setPainel(new Ficha("Dívidas"));
		assertTrue(voltarVisivel(container));
		// Showing a second panel is expected to detach the first one from the component tree.
		assertTrue(bens.getParent() == null);

		container.conteudoAlterado("Dívidas e Ônus Reais");
		assertTrue(mostraTexto(container, "Dívidas e Ônus Reais"));
	}

	@Test
	void esvaziaAoFecharADeclaracao() {
		PainelContainer container = new PainelContainer();
		Ficha bens = new Ficha("Bens e Direitos");
		container.setPainel(bens);
		// The listener is called directly, so no declaration has to be open for the container to
		// empty itself.
		container.getListenerDeclaracao().declaracaoFechada();
		assertTrue(bens.getParent() == null);
		assertFalse(mostraTexto(container, "Bens e Direitos"));
	}
}
