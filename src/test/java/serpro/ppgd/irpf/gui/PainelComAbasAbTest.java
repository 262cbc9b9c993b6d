package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A ficha com abas: exibe a aba pedida pelo título ou pelo nome da aba e avisa a troca.
 */
class PainelComAbasAbTest {

	/** Aba cujo nome difere do título da aba. */
	static class Pagina extends PainelAbaAb {
		private static final long serialVersionUID = 1L;
		/**
		 * The name differs from the tab title so the test can tell which lookup selected the tab.
		 */
		private final String nome;

		Pagina(Navegador navegador, String nome) {
			super(navegador);
			this.nome = nome;
		}

		@Override
		public String getNomeAba() {
			return nome;
		}
	}

	/** Ficha com as abas Brasil e Exterior. */
	static class Ficha extends PainelComAbasAb {
		private static final long serialVersionUID = 1L;
		Pagina brasil;
		Pagina exterior;
		/**
		 * Counts calls to atualizarAbaSelecionada, one per actual tab change.
		 */
		int trocas;

		@Override
		protected void montarAbas() {
			brasil = new Pagina(this, "BR");
			exterior = new Pagina(this, "EX");
			getPainelAbas().addTab("Brasil", brasil);
			getPainelAbas().addTab("Exterior", exterior);
		}

		@Override
		protected void atualizarAbaSelecionada() {
			trocas++;
		}

		@Override
		protected String[] criarTitulosAbas() {
			// Both titles are the same and unlike the tab labels. This shows getTitulos comes from
			// here and not from the tabs.
			return new String[] { "Imóvel", "Imóvel" };
		}
	}

	@Test
	void exibeAAbaPedida() {
		Ficha ficha = new Ficha();
		// A new ficha starts on the first tab.
		assertEquals(0, ficha.getAbas().getSelectedIndex());

		ficha.exibirAba("Exterior", false);
		assertSame(ficha.exterior, ficha.getAbas().getSelectedComponent());
		assertEquals(1, ficha.trocas);

		// Pelo nome da aba, e pelos sinônimos de selecionarItem
		ficha.selecionarNo("BR", false);
		assertSame(ficha.brasil, ficha.getPainelAbas().getSelectedComponent());
		ficha.selecionar("EX", true);
		assertEquals(1, ficha.getAbas().getSelectedIndex());

		// Nome desconhecido não muda a aba
		ficha.exibirAba("Lua", false);
		assertEquals(1, ficha.getAbas().getSelectedIndex());
		// One change each from exibirAba, selecionarNo and selecionar. The unknown name adds none.
		assertEquals(3, ficha.trocas);
	}

	@Test
	void paineisETitulosSeguemAsAbas() {
		Ficha ficha = new Ficha();
		assertArrayEquals(new Object[] { ficha.brasil, ficha.exterior }, ficha.getPaineis());
		assertArrayEquals(new String[] { "Imóvel", "Imóvel" }, ficha.getTitulos());
		assertSame(ficha, ficha.brasil.navegador);
	}
}
