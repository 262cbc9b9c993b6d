/*
 * Checks the Dependentes list: two dependents added through the list and their detail panels, the
 * second refused while it repeats the first one's CPF, the table row count, and saving and
 * reopening with the order kept. incluir adds an item and types its name, birth date and CPF,
 * which needs a declaration created and opened first.
 */
package serpro.ppgd.irpf.gui.dependentes;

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
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.FichasTeste;

/** Dependentes: dois incluídos pela lista, CPF repetido recusado, gravar e reabrir. */
class PainelDependentesListaTest {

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
	 * Takes the last item after incluirItem, sets its code directly and types the rest through the
	 * editors.
	 */
	private static PainelDependentesDetalhe incluir(PainelDependentesLista lista, String nome, String cpf) {
		lista.incluirItem(null);
		Dependente d = lista.getItens().itens().get(lista.getItens().itens().size() - 1);
		PainelDependentesDetalhe detalhe = new PainelDependentesDetalhe(d);
		d.getCodigo().setConteudo("21");
		digitar(editor(detalhe.getEditores(), d.getNome()), nome);
		digitar(editor(detalhe.getEditores(), d.getDataNascimento()), "10/05/2012");
		digitar(editor(detalhe.getEditores(), d.getCpfDependente()), cpf);
		return detalhe;
	}

	@Test
	void incluiDoisRecusaCpfRepetidoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDependentesLista lista = new PainelDependentesLista();
		incluir(lista, "João da Silva", "111.444.777-35");
		PainelDependentesDetalhe segundo = incluir(lista, "Ana da Silva", "111.444.777-35");
		// The same CPF on the second dependent has to produce a message containing "outro
		// dependente".
		assertTrue(segundo.getGrade().getMensagens().contains("outro dependente"), segundo.getGrade().getMensagens());
		digitar(editor(segundo.getEditores(), segundo.getDependente().getCpfDependente()), "123.456.789-09");
		assertEquals("", segundo.getGrade().getMensagens());
		// The table only shows the new items after the model is refreshed.
		lista.atualizarModelo();
		assertEquals(2, lista.getTabela().getRowCount());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getDependentes().itens().size());
		// Index 1 is the second item added, so insertion order is kept on disk.
		assertEquals("Ana da Silva", relida.getDependentes().itens().get(1).getNome().naoFormatado());
		// A new list panel built after reopening reads the saved dependents.
		assertEquals(2, new PainelDependentesLista().getTabela().getRowCount());
	}
}
