/*
 * Tests the ECA donation list panel on a new adjustment declaration. A taxable PJ income is added
 * first so that the declaration has tax to limit against. Two donations are then entered through
 * the detail panel's editors, and the list's limit message must appear only after the second one.
 * The test then reads the value column and grouped header of the PainelLimiteDeducaoIncentivo
 * table, and finally saves, closes and reopens the declaration to check both items and their
 * total. FichasTeste provides the folder, editor lookup and typing helpers, and is set before and
 * reset after each test.
 */
package serpro.ppgd.irpf.gui.eca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.DeductionColumnModel;
import classes.DeductionTableHeader;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.eca.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.gui.dialogs.PainelLimiteDeducaoIncentivo;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Doações ao ECA na declaração: duas doações; acima do limite de 3% do imposto a ficha avisa e a
 * tabela de limites mostra os valores, com o cabeçalho agrupado; gravar e reabrir.
 */
class PainelEstatutoCriancaAdolescenteListaTest {

	/**
	 * JUnit gives each test its own empty folder, so declarations saved by one test are not seen
	 * by another.
	 */
	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		// Undoes the setup from prepara; JUnit runs it whether or not the test passed.
		FichasTeste.restaurar();
	}

	/**
	 * Appends one empty item through the list, then edits it with a detail panel bound to that
	 * item, as a user would: it picks the fund-type radio, sets a UF when needed, and types the
	 * value.
	 */
	private static void incluir(PainelEstatutoCriancaAdolescenteLista lista, String tipo, String valor) {
		lista.incluirItem(null);
		// incluirItem appends, so the new donation is the last item of the collection.
		EstatutoCriancaAdolescente d = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelEstatutoCriancaAdolescenteDetalhe detalhe = new PainelEstatutoCriancaAdolescenteDetalhe(d);
		((JEditLogico) editor(detalhe.getEditores(), d.getTipoFundo())).getRadios().get(tipo).doClick();
		// Only a non-national fund gets a UF; the national one is left without it.
		if (!EstatutoCriancaAdolescente.NACIONAL.equals(tipo)) {
			d.getUf().setConteudo("SP");
		}
		digitar(editor(detalhe.getEditores(), d.getValor()), valor);
	}

	@Test
	void doacaoAcimaDoLimiteAvisaEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		// novoObjeto returns the index of the new item, which is used to fetch it back from the
		// collection.
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getNIFontePagadora().setConteudo("11222333000181");
		rend.getRendRecebidoPJ().setConteudo("120.000,00");
		PainelEstatutoCriancaAdolescenteLista lista = new PainelEstatutoCriancaAdolescenteLista();
		incluir(lista, EstatutoCriancaAdolescente.NACIONAL, "100,00");
		// A 100,00 donation alone stays under the limit, so there is no message yet.
		assertNull(lista.getMensagemLimite());
		incluir(lista, EstatutoCriancaAdolescente.ESTADUAL, "5.000,00");
		// Adding 5.000,00 brings the donated total to 100,00 + 5.000,00 = 5.100,00, which goes
		// over the limit; the warning text must quote that sum.
		assertNotNull(lista.getMensagemLimite());
		assertTrue(lista.getAviso().contains("5.100,00"), lista.getAviso());

		PainelLimiteDeducaoIncentivo limite = new PainelLimiteDeducaoIncentivo(dec);
		// findScroll returns the first JScrollPane child of the limits panel; its viewport view is
		// the table.
		JTable tabela = (JTable) ((JScrollPane) findScroll(limite)).getViewport().getView();
		assertEquals(1, tabela.getRowCount());
		// The single row holds the donated total in column 1 as a JLabel, with the same 5.100,00
		// the list warned about.
		assertEquals("5.100,00", ((JLabel) tabela.getValueAt(0, 1)).getText());
		assertTrue(tabela.getTableHeader() instanceof DeductionTableHeader);
		// Exactly one column group must cover the value column.
		assertEquals(1, ((DeductionColumnModel) tabela.getColumnModel()).getColumnGroups(tabela.getColumnModel().getColumn(1)).size());
		// This renders a single header cell on its own; the whole header is taller only if a group
		// row is painted above the column row.
		int alturaColuna = tabela.getTableHeader().getDefaultRenderer()
				.getTableCellRendererComponent(tabela, "Valor", false, false, -1, 1).getPreferredSize().height;
		assertTrue(tabela.getTableHeader().getPreferredSize().height > alturaColuna, "o cabeçalho do grupo fica acima das colunas");

		// After reopening, both donations are present and the collection's gross incentive total
		// still sums to 5.100,00.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getColecaoEstatutoCriancaAdolescente().itens().size());
		assertEquals("5.100,00", relida.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().formatado());
	}

	/**
	 * Looks only at direct children, not nested containers, and throws if the panel has no scroll
	 * pane.
	 */
	private static java.awt.Component findScroll(java.awt.Container c) {
		for (java.awt.Component filho : c.getComponents()) {
			if (filho instanceof JScrollPane) {
				return filho;
			}
		}
		throw new IllegalStateException("sem tabela");
	}
}
