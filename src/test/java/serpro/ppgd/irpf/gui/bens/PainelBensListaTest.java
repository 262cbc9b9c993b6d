/*
 * Checks the Bens e Direitos list: items added through the list with values typed in the detail
 * editors, the required discriminação, the totals in the bens collection and in the complete
 * model, and saving and reopening. incluir adds an item, takes the last one and types its fields,
 * which needs a declaration created and opened first.
 */
package serpro.ppgd.irpf.gui.bens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.FichasTeste;

/** Bens e Direitos: dois bens, discriminação obrigatória, totais e resumo, gravar e reabrir. */
class PainelBensListaTest {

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

	/**
	 * The new item is the last one in the collection; its code is set directly and the three
	 * values go through the editors, as a user would type them.
	 */
	private static PainelBensDetalhe incluir(PainelBensLista lista, String texto, String anterior, String atual) {
		lista.incluirItem(null);
		Bem b = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelBensDetalhe detalhe = new PainelBensDetalhe(b);
		b.getCodigo().setConteudo("11");
		digitar(editor(detalhe.getEditores(), b.getDiscriminacao()), texto);
		digitar(editor(detalhe.getEditores(), b.getValorExercicioAnterior()), anterior);
		digitar(editor(detalhe.getEditores(), b.getValorExercicioAtual()), atual);
		return detalhe;
	}

	@Test
	void incluiDoisTotalizaEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelBensLista lista = new PainelBensLista();
		incluir(lista, "Apartamento", "200.000,00", "200.000,00");
		PainelBensDetalhe segundo = incluir(lista, "Carro", "50.000,00", "45.000,00");
		// Emptying the discriminação of the second item must put a message in its grade.
		digitar(editor(segundo.getEditores(), segundo.getBem().getDiscriminacao()), "");
		assertTrue(!segundo.getGrade().getMensagens().isEmpty(), "a discriminação é obrigatória");
		digitar(editor(segundo.getEditores(), segundo.getBem().getDiscriminacao()), "Carro");
		// Current year total: 200.000,00 + 45.000,00 = 245.000,00, and the complete model shows
		// the same sum.
		assertEquals("245.000,00", dec.getBens().getTotalExercicioAtual().formatado());
		assertEquals("245.000,00", dec.getModeloCompleta().getBensDireitosExercicioAtual().formatado());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getBens().itens().size());
		// Previous year total after reopening: 200.000,00 + 50.000,00 = 250.000,00.
		assertEquals("250.000,00", relida.getBens().getTotalExercicioAnterior().formatado());
	}
}
