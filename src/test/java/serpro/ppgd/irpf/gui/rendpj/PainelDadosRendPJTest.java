/*
 * Drives the titular tab of the PJ income form from end to end. The helper opens a detail panel
 * for a new list item and types into its editors by position. The test adds two sources and checks
 * the table rows, the column totals and the model totals. It then types an oversized contribution
 * so the validator message reaches both the item and the editor tooltip. Finally it saves, closes
 * and reopens through FichaTeste and checks that a freshly built panel shows the same rows.
 */
package serpro.ppgd.irpf.gui.rendpj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Ficha Rendimentos Tributáveis Recebidos de PJ: dois rendimentos digitados no detalhe aparecem
 * na lista com os totais, entram no cálculo, o validador da contribuição avisa no campo, e tudo
 * volta depois de gravar, fechar e reabrir.
 */
class PainelDadosRendPJTest {

	/**
	 * JUnit gives each test its own temporary directory, and it is handed to criarEAbrir.
	 */
	@TempDir
	Path pasta;

	/**
	 * JUnit runs this after every test, failed or not, so FichaTeste.restaurar is always reached.
	 */
	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	/**
	 * Editors are addressed by index, as the typed values show: 0 is the source id, 1 the name, 2
	 * the income and 4 the withheld tax. Index 3, the contribution, stays empty here and is typed
	 * later. Each call starts from novoItem, so each call adds one more item.
	 */
	private static void preencher(PainelAbaRendPJLista lista, String ni, String nome, String rendimento, String irrf) {
		PainelDetalheRendPJ detalhe = (PainelDetalheRendPJ) lista.criarDetalhe(lista.novoItem());
		FichaTeste.digitar(detalhe.getEditores().get(0), ni);
		FichaTeste.digitar(detalhe.getEditores().get(1), nome);
		FichaTeste.digitar(detalhe.getEditores().get(2), rendimento);
		FichaTeste.digitar(detalhe.getEditores().get(4), irrf);
	}

	@Test
	void doisRendimentosTotaisCalculoValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		PainelDadosRendPJ ficha = new PainelDadosRendPJ();
		ficha.selecionarItem("Titular", false);
		assertSame(ficha.getPainelTitular(), ficha.getAbas().getSelectedComponent());
		assertEquals(RendPJTitular.NOME_FICHA, ficha.getTitulo());

		PainelAbaRendPJLista lista = ficha.getPainelTitular();
		preencher(lista, "11.222.333/0001-81", "Empresa Alfa", "60.000,00", "5.000,00");
		preencher(lista, "33.000.167/0001-01", "Empresa Beta", "20.000,00", "1.000,00");

		assertEquals(3, lista.getTabela().getRowCount(), "dois rendimentos e a linha dos totais");
		// Column 3 sums 60.000,00 + 20.000,00 and column 5 sums 5.000,00 + 1.000,00. Both are read
		// from the table's totals row.
		assertEquals("80.000,00", FichaTeste.total(lista.getTabela(), 3));
		assertEquals("6.000,00", FichaTeste.total(lista.getTabela(), 5));
		// The same 80.000,00 reaches the declaration's current model and the tax base becomes
		// non-empty, with no explicit recalculation call in the test.
		assertEquals("80.000,00", dec.getModelo().getRendRecebidoPJTitular().formatado());
		assertFalse(dec.getModelo().getBaseCalculo().isVazio(), "o cálculo do imposto segue a ficha");

		// Contribuição maior que o rendimento da fonte: o validador avisa no próprio campo
		PainelDetalheRendPJ detalhe = (PainelDetalheRendPJ) lista.criarDetalhe(dec.getColecaoRendPJTitular().itens().get(1));
		FichaTeste.digitar(detalhe.getEditores().get(3), "30.000,00");
		String aviso = Mensagens.getMessage("rendpj_contribuicao_prev_oficial_maior_rendimento");
		assertEquals(aviso, dec.getColecaoRendPJTitular().itens().get(1).getContribuicaoPrevOficial()
				.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		assertEquals(aviso, detalhe.getEditores().get(3).getComponenteEditor().getToolTipText());
		// Typing 2.000,00 brings the contribution back under the 20.000,00 income, so the saved
		// declaration holds a valid value, which is read back from column 4 after reopening.
		FichaTeste.digitar(detalhe.getEditores().get(3), "2.000,00");

		DeclaracaoIRPF lida = FichaTeste.gravarFecharReabrir();
		assertTrue(lida != dec);
		// The constructor takes no declaration, so the rows it shows must come from the reopened
		// file.
		PainelDadosRendPJ reaberta = new PainelDadosRendPJ();
		assertEquals(3, reaberta.getPainelTitular().getTabela().getRowCount());
		// Row 1 is the second item, so the name and the corrected contribution come from the
		// second source.
		assertEquals("Empresa Beta", FichaTeste.celula(reaberta.getPainelTitular().getTabela(), 1, 2));
		assertEquals("2.000,00", FichaTeste.celula(reaberta.getPainelTitular().getTabela(), 1, 4));
		assertEquals("80.000,00", FichaTeste.total(reaberta.getPainelTitular().getTabela(), 3));
	}
}
