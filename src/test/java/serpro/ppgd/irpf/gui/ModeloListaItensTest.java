/*
 * Checks the list table model against a collection of business objects. A minimal subclass
 * supplies one column, whose cell is each item's name field, and a helper builds collections from
 * plain names. One test checks how rows map to items. The other expects that deleting rows removes
 * the items from the very collection the model wraps, and that only one table event is fired.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * O modelo das listas: uma linha por item da coleção; excluir linhas tira os itens da coleção.
 */
class ModeloListaItensTest {

	public static class Item extends ObjetoNegocio {
		final Alfa nome = new Alfa();
	}

	public static class Itens extends Colecao<Item> {
	}

	/**
	 * Only the column count and the per-cell Informacao are given here, so the row count,
	 * getValueAt and excluirLinhas being checked all come from ModeloListaItens.
	 */
	static class Modelo extends ModeloListaItens {
		private static final long serialVersionUID = 1L;

		Modelo(Itens itens) {
			super(itens);
		}

		public int getColumnCount() {
			return 1;
		}

		@Override
		public Informacao getCellInformacao(int linha, int coluna) {
			return ((Item) getObjetoNegocio(linha)).nome;
		}
	}

	private static Itens itens(String... nomes) {
		Itens itens = new Itens();
		for (String nome : nomes) {
			Item item = new Item();
			item.nome.setConteudo(nome);
			itens.add(item);
		}
		return itens;
	}

	@Test
	void listaOsItensDaColecao() {
		Itens itens = itens("a", "b", "c");
		Modelo modelo = new Modelo(itens);
		assertEquals(3, modelo.getRowCount());
		// assertSame expects getValueAt to return the item's Informacao object itself, not its
		// text.
		assertSame(itens.itens().get(1).nome, modelo.getValueAt(1, 0));
		assertSame(itens, modelo.getColecao());
		assertSame(itens, modelo.getDados());
	}

	@Test
	void excluiLinhasDaColecao() {
		Itens itens = itens("a", "b", "c", "d");
		Modelo modelo = new Modelo(itens);
		List<TableModelEvent> eventos = new ArrayList<TableModelEvent>();
		modelo.addTableModelListener(eventos::add);

		// Removing rows 0 and 2 of a, b, c, d should leave b and d in their old order, with one
		// event for the whole batch rather than one per row.
		modelo.excluirLinhas(new Integer[] { 0, 2 });

		assertEquals(2, modelo.getRowCount());
		assertEquals("b", itens.itens().get(0).nome.naoFormatado());
		assertEquals("d", itens.itens().get(1).nome.naoFormatado());
		assertEquals(1, eventos.size());
	}
}
