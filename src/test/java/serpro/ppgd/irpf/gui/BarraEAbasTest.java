/*
 * Tests three Swing parts without showing a window: the list toolbar, which calls the hooks of the
 * panel it is given; JTaskTabs, which opens, replaces, selects and removes screen tabs by name;
 * and BotaoTarefa, which runs its action and keeps one selected button at a time.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.gui.componente.BotaoTarefa;
import serpro.ppgd.irpf.gui.componente.ComponenteTela;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;

/**
 * A barra das listas chama os ganchos da ficha; as abas de telas; os botões de tarefa.
 */
class BarraEAbasTest {

	/** Lista com os nomes usados pelas fichas de moeda estrangeira. */
	static class Lista extends PainelDemonstrativoAb {
		private static final long serialVersionUID = 1L;
		/**
		 * Records the order in which the toolbar calls the three overridden hooks.
		 */
		final List<String> chamadas = new ArrayList<String>();

		@Override
		public void abrirDetalhe() {
			chamadas.add("abrir");
		}

		@Override
		public void executarAcao(ActionEvent evento) {
			chamadas.add("importar");
		}

		@Override
		public void excluirItensSelecionados() {
			chamadas.add("excluir");
		}
	}

	@Test
	void botoesDaBarraChamamAFicha() {
		Lista lista = new Lista();
		JIRPFToolbar barra = new JIRPFToolbar();
		// setPainel wires the buttons to this panel; the first and second toolbar slots are the
		// open and import buttons.
		barra.setPainel(lista);
		assertSame(barra.getPrimeiroBotao(), barra.getBotaoAbrir());
		assertSame(barra.getSegundoBotao(), barra.getBotaoImportar());
		barra.getBotaoAbrir().doClick();
		barra.getBotaoImportar().doClick();
		barra.getBotaoExcluir().doClick();
		// Each button maps to exactly one hook, in click order: open, then import, then delete.
		assertEquals(List.of("abrir", "importar", "excluir"), lista.chamadas);
	}

	/**
	 * Minimal screen whose name is the key the tabs look it up by; it has no icon.
	 */
	static class Tela implements ComponenteTela {
		private final String nome;

		Tela(String nome) {
			this.nome = nome;
		}

		public String getName() {
			return nome;
		}

		public Icon getIcon() {
			return null;
		}

		public String getNomePainel() {
			return "painel." + nome;
		}
	}

	@Test
	void abasDasTelasAbertas() {
		JTaskTabs abas = new JTaskTabs();
		// Third argument true opens a new tab, false reuses the selected one. Trace: Bens in tab
		// 0; Dívidas in new tab 1; Doações replaces Dívidas in tab 1.
		abas.abrirAba("Bens", new Tela("Bens"), false);
		abas.abrirAba("Dívidas", new Tela("Dívidas"), true);
		abas.abrirAba("Doações", new Tela("Doações"), false);
		// Sem Ctrl a tela ocupa a aba selecionada; um nome já aberto só é selecionado
		assertEquals(2, abas.getPainelAbas().getTabCount());
		assertEquals(1, abas.indiceAba("Doações"));
		assertEquals(-1, abas.indiceAba("Dívidas"));
		// Bens is already open, so this only selects tab 0 and the count stays at 2.
		abas.abrirAba("Bens", new Tela("Bens"), true);
		assertEquals(0, abas.getPainelAbas().getSelectedIndex());

		abas.setRemovendoAbas(true);
		// Removing tab 1 drops Doações, leaving only Bens.
		abas.removerAba(1);
		abas.setRemovendoAbas(false);
		assertEquals(1, abas.getPainelAbas().getTabCount());
		assertEquals(-1, abas.indiceAba("Doações"));
	}

	@Test
	void botaoDeTarefaExecutaAAcaoESeleciona() {
		final List<String> feitas = new ArrayList<String>();
		AbstractAction acao = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				feitas.add("feita");
			}
		};
		// Both buttons share the same action, so the two clicks below add two entries to feitas.
		BotaoTarefa primeiro = new BotaoTarefa("Calculadora", acao, null, true);
		BotaoTarefa segundo = new BotaoTarefa("Sobre", acao, null, true);
		// A task button has no panel name, only its own text as name.
		assertEquals("", primeiro.getNomePainel());
		assertEquals("Calculadora", primeiro.getName());
		primeiro.doClick();
		assertTrue(primeiro.isSelecionado());
		// Selecting the second button clears the first, with no group object passed to either.
		segundo.doClick();
		assertFalse(primeiro.isSelecionado());
		assertTrue(segundo.isSelecionado());
		assertEquals(2, feitas.size());
	}
}
