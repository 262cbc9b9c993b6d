/*
 * Drives the payments sheet end to end on a declaration created in a temporary folder. Two
 * payments are added through the list and filled through detail panels rebuilt for each item. The
 * second payment is marked as a dependant's and linked by name to a dependant registered
 * beforehand. The complete model's deduction totals are checked before the declaration is saved,
 * closed and reopened. A list built after reopening must read the reopened data.
 */
package serpro.ppgd.irpf.gui.pagamentos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.pagamentos.Pagamento;

/**
 * Pagamentos Efetuados: dois pagamentos, um deles do dependente escolhido na lista de nomes;
 * o dependente é obrigatório quando o pagamento é dele; as despesas médicas entram nas
 * deduções; gravar e reabrir.
 */
class PainelPagamentosListaTest {

	/**
	 * JUnit gives each test a fresh folder, and prepara hands it to FichasTeste so the declaration
	 * files are written there.
	 */
	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		// Runs after each test, whether it passed or failed, to call restaurar on the shared
		// FichasTeste state.
		FichasTeste.restaurar();
	}

	@Test
	void pagamentoDoDependenteEntraNasDeducoesEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		// The dependant is registered before the second detail panel is built, because
		// getNomesDisponiveis is then expected to list exactly this one name.
		Dependente filho = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		filho.getNome().setConteudo("João da Silva");
		PainelPagamentosLista lista = new PainelPagamentosLista();

		// incluirItem with null appends one payment, so the first lands at index 0 and the second,
		// below, at index 1.
		lista.incluirItem(null);
		Pagamento medico = lista.getItens().itens().get(0);
		PainelPagamentosDetalhe detalhe = new PainelPagamentosDetalhe(medico);
		medico.getCodigo().setConteudo("11");
		digitar(editor(detalhe.getEditores(), medico.getNomeBeneficiario()), "Clínica Saúde");
		digitar(editor(detalhe.getEditores(), medico.getValorPago()), "1.000,00");

		lista.incluirItem(null);
		Pagamento escola = lista.getItens().itens().get(1);
		detalhe = new PainelPagamentosDetalhe(escola);
		escola.getCodigo().setConteudo("01");
		((JEditLogico) editor(detalhe.getEditores(), escola.getTipo())).getRadios().get(Pagamento.DEPENDENTE).doClick();
		// Choosing the dependant radio leaves the dependant field empty. Both validar and
		// atualizarMensagens must run before the grid's messages are read, and those messages are
		// expected to be non-empty.
		escola.getDependenteOuAlimentando().validar();
		detalhe.getGrade().atualizarMensagens();
		assertTrue(!detalhe.getGrade().getMensagens().isEmpty(), "o dependente deve ser pedido");
		List<String> nomes = detalhe.getNomesDisponiveis();
		assertEquals(List.of("João da Silva"), nomes);
		// Picking the name in the combo writes it into the payment and clears the grid messages to
		// an empty string.
		detalhe.campoDependenteOuAlimentando.setSelectedItem("João da Silva");
		assertEquals("João da Silva", escola.getDependenteOuAlimentando().naoFormatado());
		assertEquals("", detalhe.getGrade().getMensagens());
		digitar(editor(detalhe.getEditores(), escola.getValorPago()), "2.000,00");

		// Each payment's value reaches a different total of the complete model: the first goes to
		// medical expenses and the second to education.
		assertEquals("1.000,00", dec.getModeloCompleta().getDespesasMedicas().formatado());
		assertEquals("2.000,00", dec.getModeloCompleta().getDespesasInstrucao().formatado());

		// After saving, closing and reopening, the second item still holds the dependant's name,
		// and a new list shows both rows.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals(2, relida.getPagamentos().itens().size());
		assertEquals("João da Silva", relida.getPagamentos().itens().get(1).getDependenteOuAlimentando().naoFormatado());
		assertEquals(2, new PainelPagamentosLista().getTabela().getRowCount());
	}
}
