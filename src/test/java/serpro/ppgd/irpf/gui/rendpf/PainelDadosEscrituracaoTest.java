/*
 * Exercises the monthly bookkeeping of income from individuals and from abroad on a declaration
 * created in a temporary folder. The helper lancar adds an entry to a month tab and types the
 * payer's CPF and the value. The first test books holder entries in January and February plus a
 * January rent, then checks the month, year and model totals and an invalid NIT. It then books a
 * March entry for a dependant opened from the list and checks everything again after saving and
 * reopening. The second test checks that editing an entry notifies the table at once and keeps the
 * row selected.
 */
package serpro.ppgd.irpf.gui.rendpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import classes.Mensagens;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.FichaTeste;

/**
 * Ficha Rendimentos Tributáveis Recebidos de PF e do Exterior: lançamentos de trabalho não
 * assalariado e aluguel na escrituração mensal do titular, a escrituração de um dependente
 * aberta da lista, os totais e o cálculo, o NIT recusado com a mensagem do validador, e os dados
 * depois de gravar e reabrir.
 */
class PainelDadosEscrituracaoTest {

	/**
	 * JUnit gives each test a fresh folder for the declaration files.
	 */
	@TempDir
	Path pasta;

	@AfterEach
	void restaura() {
		FichaTeste.restaurar();
	}

	/**
	 * novaConta must come first so that the entry editors point at the new entry. Editor 0 then
	 * takes the payer CPF and editor 2 the value.
	 */
	private static void lancar(PainelAbaLancamentosEscrituracaoAb aba, String cpfPagador, String valor) {
		aba.novaConta();
		FichaTeste.digitar(aba.getEditoresLancamento().get(0), cpfPagador);
		FichaTeste.digitar(aba.getEditoresLancamento().get(2), valor);
	}

	@Test
	void escrituracaoDoTitularEDeDependenteTotaisValidadorEGravacao() {
		DeclaracaoIRPF dec = FichaTeste.criarEAbrir(pasta);
		// The dependant is registered with the same CPF that is later typed into the dependant's
		// bookkeeping screen.
		Dependente dependente = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		dependente.getNome().setConteudo("João da Silva");
		dependente.getCpfDependente().setConteudo("39053344705");

		PainelDadosEscrituracao ficha = new PainelDadosEscrituracao();
		// The holder tab and its bookkeeping tab are shown before panels are taken by position and
		// cast. Month tabs are found by abbreviation, so FEV selects month 2.
		ficha.selecionarItem(PainelDadosEscrituracao.ABA_TITULAR, false);
		PainelDadosEscrituracaoTitular titular = (PainelDadosEscrituracaoTitular) ficha.getPaineis()[0];
		titular.exibirAba(PainelDadosEscrituracaoAb.ABA_ESCRITURACAO, false);
		PainelDadosEscrituracaoMensalAb mensal = (PainelDadosEscrituracaoMensalAb) titular.getPaineis()[0];
		mensal.exibirAba("FEV", false);
		assertSame(mensal.getAbaMes(2), mensal.getAbas().getSelectedComponent());

		lancar(mensal.getAbaMes(1), "111.444.777-35", "3.000,00");
		lancar(mensal.getAbaMes(2), "111.444.777-35", "5.000,00");
		// Editor 1 of January's month fields takes 1.000,00, which the reopened data shows as
		// rent.
		FichaTeste.digitar(mensal.getAbaMes(1).getEditoresMes().get(1), "1.000,00");
		assertEquals("3.000,00", FichaTeste.total(mensal.getAbaMes(1).getTabela(), 3));
		assertEquals("3.000,00", dec.getRendPFTitular().getMes(1).getPessoaFisica().formatado());
		// The year total from individuals is 3.000,00 + 5.000,00 = 8.000,00. The model adds the
		// 1.000,00 rent, giving 9.000,00.
		assertEquals("8.000,00", dec.getRendPFTitular().getTotalPessoaFisica().formatado());
		assertEquals("9.000,00", dec.getModelo().getRendRecebidoPFEXTTitular().formatado());

		// NIT com dígito errado
		FichaTeste.digitar(titular.getCampoNit(), "12345678901");
		// The invalid NIT message is read from the field's tooltip. The field is then cleared so
		// that the NIT is left empty.
		assertEquals(Mensagens.getMensagem("campo_invalido", "NIT/PIS/PASEP"),
				titular.getCampoNit().getComponenteEditor().getToolTipText());
		FichaTeste.digitar(titular.getCampoNit(), "");

		// Dependente: aberto da lista, com um lançamento em março
		PainelDadosDependentesLista lista = (PainelDadosDependentesLista) ficha.getPaineis()[1];
		// The dependant's screen is built for a new list item. Editor 0 gets the registered CPF,
		// and the screen's monthly panel then books 2.500,00 in March.
		PainelAbaEscrituracaoDependente tela = (PainelAbaEscrituracaoDependente) lista.criarDetalhe(lista.novoItem());
		FichaTeste.digitar(tela.getEditores().get(0), "390.533.447-05");
		PainelDadosEscrituracaoMensalDependentes mensalDep = (PainelDadosEscrituracaoMensalDependentes) tela.getPainelDados().getPaineis()[0];
		lancar(mensalDep.getAbaMes(3), "111.444.777-35", "2.500,00");
		// Column 2 of the list and the model's dependant total both show that 2.500,00, and the
		// entry carries the dependant's CPF as its contributor.
		assertEquals("2.500,00", FichaTeste.total(lista.getTabela(), 2));
		assertEquals("2.500,00", dec.getModelo().getRendRecebidoPFEXTDependentes().formatado());
		assertEquals("39053344705", dec.getRendPFDependente().itens().get(0).getContasAno().getMes(3).itens().get(0)
				.getCpfContribuinte().naoFormatado(), "o lançamento é do dependente");

		// After reopening, the holder's February total and payer, the January rent, and the
		// dependant's row and total must all come back.
		FichaTeste.gravarFecharReabrir();
		PainelDadosEscrituracao reaberta = new PainelDadosEscrituracao();
		PainelDadosEscrituracaoMensalAb mensalLido = reaberta.getPainelTitular().getPainelMensal();
		assertEquals("5.000,00", FichaTeste.total(mensalLido.getAbaMes(2).getTabela(), 3));
		assertEquals("111.444.777-35", FichaTeste.celula(mensalLido.getAbaMes(2).getTabela(), 0, 1));
		assertEquals("1.000,00", mensalLido.getAbaMes(1).getRendimentos().getMes(1).getAlugueis().formatado());
		assertEquals("390.533.447-05", FichaTeste.celula(reaberta.getPainelDependentes().getTabela(), 0, 1));
		assertEquals("2.500,00", FichaTeste.total(reaberta.getPainelDependentes().getTabela(), 2));
	}

	@Test
	void lancamentoEditadoRefazATabelaNaHora() {
		FichaTeste.criarEAbrir(pasta);
		PainelAbaLancamentosEscrituracaoAb janeiro = new PainelDadosEscrituracao().getPainelTitular().getPainelMensal().getAbaMes(1);
		lancar(janeiro, "111.444.777-35", "3.000,00");
		// A one-element array lets the lambda count table events, because a captured local must be
		// effectively final.
		int[] avisos = new int[1];
		janeiro.getTabela().getModel().addTableModelListener(e -> avisos[0]++);
		// Retyping the value must fire at least one table model event and keep row 0 selected, and
		// the total must now be 3.500,00.
		FichaTeste.digitar(janeiro.getEditoresLancamento().get(2), "3.500,00");
		assertTrue(avisos[0] > 0, "a tabela e a linha do total são redesenhadas");
		assertEquals(0, janeiro.getTabela().getSelectedRow(), "o lançamento continua selecionado");
		assertEquals("3.500,00", FichaTeste.total(janeiro.getTabela(), 3));
	}
}
