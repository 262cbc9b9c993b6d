/*
 * Tests the heirs list of an ESPOLIO declaration. Each heir is appended through the list and
 * filled in with a detail panel bound to that item. A second heir with the same NI must be
 * reported by that detail's grade, and a different NI must clear the report. Saving, closing and
 * reopening must keep both heirs and the corrected NI.
 */
package serpro.ppgd.irpf.gui.herdeiros;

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
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.herdeiros.Herdeiro;

/** Herdeiros (declaração de espólio): dois incluídos, CPF repetido recusado, gravar e reabrir. */
class PainelHerdeirosListaTest {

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
	 * Appends an empty heir, then types its NI and name through a detail panel bound to it; the
	 * panel is returned so its messages can be read.
	 */
	private static PainelHerdeirosDetalhe incluir(PainelHerdeirosLista lista, String ni, String nome) {
		lista.incluirItem(null);
		Herdeiro h = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelHerdeirosDetalhe detalhe = new PainelHerdeirosDetalhe(h);
		digitar(editor(detalhe.getEditores(), h.getNiHerdeiro()), ni);
		digitar(editor(detalhe.getEditores(), h.getNome()), nome);
		return detalhe;
	}

	@Test
	void incluiDoisRecusaCpfRepetidoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.ESPOLIO);
		PainelHerdeirosLista lista = new PainelHerdeirosLista();
		incluir(lista, "11144477735", "Carlos Lima");
		// The second heir repeats the first heir's NI, so its grade reports a message containing
		// outro herdeiro.
		PainelHerdeirosDetalhe segundo = incluir(lista, "11144477735", "Clara Lima");
		assertTrue(segundo.getGrade().getMensagens().contains("outro herdeiro"), segundo.getGrade().getMensagens());
		// A different NI leaves the grade with no messages.
		digitar(editor(segundo.getEditores(), segundo.getHerdeiro().getNiHerdeiro()), "12345678909");
		assertEquals("", segundo.getGrade().getMensagens());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getHerdeiros().itens().size());
		// Index 1 is the second heir, stored with the corrected NI.
		assertEquals("12345678909", relida.getHerdeiros().itens().get(1).getNiHerdeiro().naoFormatado());
	}
}
