/*
 * Adds two dependents through the list panel and a detail panel built directly on each new item. A
 * repeated name should produce a grid message that clears once the name is changed. The residence
 * option should appear in the table as its label text. After the declaration is saved, closed and
 * reread from the temporary folder, both dependents should remain and the renamed one should keep
 * its new name.
 */
package serpro.ppgd.irpf.gui.alimentandos;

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
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.FichasTeste;

/** Alimentandos: dois incluídos, nome repetido recusado, gravar e reabrir. */
class PainelAlimentandosListaTest {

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
	 * incluirItem(null) appends to the list's collection, so the last item is the new one; the
	 * detail panel is built directly on it rather than taken from the window.
	 */
	private static PainelAlimentandosDetalhe incluir(PainelAlimentandosLista lista, String nome) {
		lista.incluirItem(null);
		Alimentando a = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelAlimentandosDetalhe detalhe = new PainelAlimentandosDetalhe(a);
		digitar(editor(detalhe.getEditores(), a.getNome()), nome);
		return detalhe;
	}

	@Test
	void incluiDoisRecusaNomeRepetidoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelAlimentandosLista lista = new PainelAlimentandosLista();
		incluir(lista, "Pedro Souza");
		PainelAlimentandosDetalhe segundo = incluir(lista, "Pedro Souza");
		// The second dependent repeats the first one's name, so the grid messages are expected to
		// mention another dependent; the full text is the failure message.
		assertTrue(segundo.getGrade().getMensagens().contains("outro alimentando"), segundo.getGrade().getMensagens());
		digitar(editor(segundo.getEditores(), segundo.getAlimentando().getNome()), "Paula Souza");
		// Once the name differs, the message text should be the empty string, not null.
		assertEquals("", segundo.getGrade().getMensagens());
		// A residência aparece na lista pelo texto da opção
		segundo.getAlimentando().getResidente().setConteudo(Alimentando.RESIDENTE_EXTERIOR);
		// Setting the residence constant in the model is expected to show its label in row 1,
		// column 4 without any table refresh.
		assertEquals("Exterior", FichaTeste.celula(lista.getTabela(), 1, 4));

		// Values are checked on the declaration read back from disk, not on the objects edited
		// above.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getAlimentandos().itens().size());
		assertEquals("Paula Souza", relida.getAlimentandos().itens().get(1).getNome().naoFormatado());
	}
}
