/*
 * Adds debts through the list panel and its detail panel, checks the table rows and the
 * current-year total, then saves, closes and reopens the declaration with FichasTeste and checks
 * that both debts and the total come back. Values are typed into the detail panel's editors, as a
 * user would enter them.
 */
package serpro.ppgd.irpf.gui.dividas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gui.FichasTeste;

/** Dívidas e Ônus Reais: duas dívidas, totais, item em branco descartado, gravar e reabrir. */
class PainelDividasListaTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		FichasTeste.restaurar();
	}

	private static void incluir(PainelDividasLista lista, String texto, String atual) {
		// incluirItem appends a new blank item, so the last element of itens() is the one just
		// added.
		lista.incluirItem(null);
		Divida d = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		// Building the detail panel gives the editors bound to the item's fields, which digitar
		// then fills.
		PainelDividasDetalhe detalhe = new PainelDividasDetalhe(d);
		d.getCodigo().setConteudo("11");
		digitar(editor(detalhe.getEditores(), d.getDiscriminacao()), texto);
		digitar(editor(detalhe.getEditores(), d.getValorExercicioAtual()), atual);
	}

	@Test
	void incluiDuasTotalizaEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDividasLista lista = new PainelDividasLista();
		incluir(lista, "Financiamento imobiliário", "80.000,00");
		incluir(lista, "Empréstimo pessoal", "5.000,00");
		// A third item is added and left blank; atualizarModelo is expected to drop it, leaving
		// two rows.
		lista.incluirItem(null);
		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());
		// 80.000,00 + 5.000,00 = 85.000,00 for the current year.
		assertEquals("85.000,00", dec.getDividas().getTotalExercicioAtual().formatado());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getDividas().itens().size());
		assertEquals("85.000,00", relida.getDividas().getTotalExercicioAtual().formatado());
	}
}
