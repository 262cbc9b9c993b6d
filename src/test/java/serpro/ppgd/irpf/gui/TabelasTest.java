/*
 * Checks three table helpers. RowCountSelectionModel should keep selections inside the current row
 * count and, when built with a summary flag, keep the last row out of multi-row selections.
 * SummaryRowSorter should sort the data rows and leave the last row at the end. BaseTable's two
 * cell-selection methods take their arguments in opposite orders, and an out-of-range row leaves
 * the selection unchanged.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * Seleção limitada às linhas da tabela e ordenação que mantém a linha de sumarização no fim.
 */
class TabelasTest {

	@Test
	void selecaoSoDeLinhasQueExistem() {
		// With 3 rows the valid indices are 0 to 2, so the interval 1 to 5 should be clipped to 1
		// to 2.
		RowCountSelectionModel selecao = new RowCountSelectionModel(3);
		selecao.setSelectionInterval(1, 5);
		assertEquals(1, selecao.getMinSelectionIndex());
		assertEquals(2, selecao.getMaxSelectionIndex());
		// An interval lying entirely past the last row should clear the selection rather than be
		// clipped.
		selecao.setSelectionInterval(4, 4);
		assertTrue(selecao.isSelectionEmpty());

		selecao.setSelectionInterval(2, 2);
		// Shrinking the row count to 2 removes index 2, which was the only selected row.
		selecao.setRowCount(2);
		assertTrue(selecao.isSelectionEmpty());
	}

	@Test
	void linhaDeSumarizacaoSoSozinha() {
		// The true flag marks row 3 as a summary row: the range 0 to 3 should stop at 2, while row
		// 3 selected alone stays selectable.
		RowCountSelectionModel selecao = new RowCountSelectionModel(4, true);
		selecao.setSelectionInterval(0, 3);
		assertEquals(2, selecao.getMaxSelectionIndex());
		selecao.setSelectionInterval(3, 3);
		assertEquals(3, selecao.getMinSelectionIndex());
	}

	@Test
	void sumarizacaoFicaNoFimNasDuasDirecoes() {
		DefaultTableModel modelo = new DefaultTableModel(new Object[][] { { "b" }, { "c" }, { "a" }, { "TOTAL" } }, new Object[] { "x" });
		SummaryRowSorter<DefaultTableModel> ordenador = new SummaryRowSorter<DefaultTableModel>(modelo);
		ordenador.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		// Ascending over b, c, a puts model row 2 ("a") first, while TOTAL stays at view row 3;
		// descending puts model row 1 ("c") first.
		assertEquals(2, ordenador.convertRowIndexToModel(0));
		assertEquals(3, ordenador.convertRowIndexToModel(3));
		ordenador.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
		assertEquals(1, ordenador.convertRowIndexToModel(0));
		assertEquals(3, ordenador.convertRowIndexToModel(3));
	}

	@Test
	void selecionaCelulaDentroDaTabela() {
		BaseTable tabela = new BaseTable();
		tabela.setModel(new DefaultTableModel(3, 2));
		// selecionarCelula takes (row, column), while selecionaCelula(1, 2) is expected to select
		// row 2 and column 1, so it takes (column, row).
		tabela.selecionarCelula(1, 0);
		assertEquals(1, tabela.getSelectedRow());
		tabela.selecionaCelula(1, 2);
		assertEquals(2, tabela.getSelectedRow());
		assertEquals(1, tabela.getSelectedColumn());
		// Row 7 does not exist in a 3-row table, so the previous selection on row 2 should remain.
		tabela.selecionarCelula(7, 0);
		assertEquals(2, tabela.getSelectedRow());
	}
}
