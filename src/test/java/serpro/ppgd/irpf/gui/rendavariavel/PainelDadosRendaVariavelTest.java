/*
 * Exercises the variable income sheets on a declaration created in a temporary folder. Values are
 * typed into the editors bound to fields on a month's page, and the test checks the tax the model
 * derives. For the common and day-trade sheet, it checks the holder's months, a dependant item
 * whose CPF must match one in the Dependentes sheet, and a loss carried into a later month. For
 * the investment funds sheet, it checks tax due, tax withheld and a dependant item. Two of the
 * three tests save and reopen, and the typed values must come back.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.rendavariavel.ItemFundosInvestimentosDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;

/**
 * Renda variável: o mês do titular apura o imposto do que se digita; a aba do mês é achada pela
 * sigla; o dependente precisa estar na ficha Dependentes; os FII; gravar e reabrir.
 */
class PainelDadosRendaVariavelTest {

	/**
	 * JUnit gives each test a fresh folder, which is handed to FichasTeste before each test; the
	 * shared state is restored after it.
	 */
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

	/** O editor de valor ligado ao campo, dentro do componente. */
	static JEditValor editor(Container c, Object campo) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof JEditValor && ((JEditValor) filho).getInformacao() == campo) {
				return (JEditValor) filho;
			}
			// Any child container, including a JEditValor that did not match, is searched in full
			// before moving on to the next sibling.
			if (filho instanceof Container) {
				JEditValor achado = editor((Container) filho, campo);
				if (achado != null) {
					return achado;
				}
			}
		}
		return null;
	}

	@Test
	void operacoesComunsDoTitularEDependentesReabrem() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDadosRendaVariavelOpComunsDayTrade painel = new PainelDadosRendaVariavelOpComunsDayTrade();
		// Opening the MAR tab selects index 2, while getPagina is called with the month number 3,
		// so tab indexes start at 0 and pages are numbered by month.
		painel.exibirAba(PainelAbaMesesTitular.TITULO, false);
		painel.getAbaTitular().exibirAba("MAR", false);
		assertEquals(2, painel.getAbaTitular().getMeses().getSelectedIndex());
		JComponent marco = painel.getAbaTitular().getMeses().getPagina(3);
		FichasTeste.digitar(editor(marco, dec.getRendaVariavel().getMes(3).getOperacoesComuns().getMercadoVistaAcoes()), "10.000,00");
		// 10.000,00 of spot share operations gives a tax of 1.500,00, which is 15%. With nothing
		// else in March, that is also the tax to pay.
		assertEquals("1.500,00", dec.getRendaVariavel().getMes(3).getOperacoesComuns().getImpostoDevido().formatado());
		assertEquals("1.500,00", dec.getRendaVariavel().getMes(3).getImpostoPagar().formatado());

		// Dependente que não está na ficha Dependentes é recusado
		painel.getAbaDependentes().incluirItem(null);
		ItemRendaVariavelDependente item = dec.getRendaVariavelDependente().itens().get(0);
		PainelRendaVariavelDependenteDetalhe detalhe = (PainelRendaVariavelDependenteDetalhe) painel.getAbaDependentes().criarDetalhe(item);
		FichasTeste.digitar(FichasTeste.editor(detalhe.getEditores(), item.getCpf()), "111.444.777-35");
		assertTrue(!detalhe.getGrade().getMensagens().isEmpty(), "o CPF deve ser de um dependente");
		// Once a dependant with the same CPF digits is registered, running validarCampos again
		// clears the grid messages to an empty string.
		Dependente d = dec.getDependentes().itens().get(dec.getDependentes().novoObjeto());
		d.getCpfDependente().setConteudo("11144477735");
		d.getNome().setConteudo("João da Silva");
		detalhe.getGrade().validarCampos();
		assertEquals("", detalhe.getGrade().getMensagens());
		// Day-trade index futures of 1.000,00 in January give a tax of 200,00, which is 20%.
		FichasTeste.digitar(editor(detalhe.getMeses().getPagina(1), item.getMes(1).getOperacoesDayTrade().getMercadoFuturoIndices()), "1.000,00");
		assertEquals("200,00", item.getMes(1).getOperacoesDayTrade().getImpostoDevido().formatado());

		// Reopening must keep the March value and the single dependant item with its January
		// value.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("10.000,00", relida.getRendaVariavel().getMes(3).getOperacoesComuns().getMercadoVistaAcoes().formatado());
		assertEquals(1, relida.getRendaVariavelDependente().itens().size());
		assertEquals("1.000,00", relida.getRendaVariavelDependente().itens().get(0).getMes(1).getOperacoesDayTrade().getMercadoFuturoIndices().formatado());
	}

	@Test
	void prejuizoDigitadoNumMesECompensadoNosSeguintes() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelAbaMesesTitular comuns = new PainelDadosRendaVariavelOpComunsDayTrade().getAbaTitular();
		// The February loss of 1.500,00 is carried into March: 10.000,00 - 1.500,00 = 8.500,00,
		// and 15% of that is 1.275,00.
		FichasTeste.digitar(editor(comuns.getMeses().getPagina(2), dec.getRendaVariavel().getMes(2).getOperacoesComuns().getMercadoVistaAcoes()), "-1.500,00");
		FichasTeste.digitar(editor(comuns.getMeses().getPagina(3), dec.getRendaVariavel().getMes(3).getOperacoesComuns().getMercadoVistaAcoes()), "10.000,00");
		assertEquals("-1.500,00", dec.getRendaVariavel().getMes(2).getOperacoesComuns().getResultadoLiquido().formatado());
		assertEquals("1.275,00", dec.getRendaVariavel().getMes(3).getOperacoesComuns().getImpostoDevido().formatado());

		// Funds carry a loss the same way: -2.000,00 in January against 5.000,00 set directly on
		// the model in February leaves 3.000,00, taxed at 20% to give 600,00.
		JComponent fundos = new PainelDadosRendaVariavelFundosInvest().getAbaTitular().getMeses().getPagina(1);
		FichasTeste.digitar(editor(fundos, dec.getFundosInvestimentos().getMes(1).getResultadoLiquido()), "-2.000,00");
		assertEquals("-2.000,00", dec.getFundosInvestimentos().getMes(1).getResultadoLiquido().formatado());
		dec.getFundosInvestimentos().getMes(2).getResultadoLiquido().setConteudo("5.000,00");
		assertEquals("600,00", dec.getFundosInvestimentos().getMes(2).getImpostoDevido().formatado());
	}

	@Test
	void fundosImobiliariosDoTitularEDependenteReabrem() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelDadosRendaVariavelFundosInvest painel = new PainelDadosRendaVariavelFundosInvest();
		JComponent janeiro = painel.getAbaTitular().getMeses().getPagina(1);
		// A January result of 2.000,00 gives 400,00 due at 20%, and subtracting the 100,00
		// withheld leaves 300,00 to pay.
		FichasTeste.digitar(editor(janeiro, dec.getFundosInvestimentos().getMes(1).getResultadoLiquido()), "2.000,00");
		FichasTeste.digitar(editor(janeiro, dec.getFundosInvestimentos().getMes(1).getImpostoRetidoFonte()), "100,00");
		assertEquals("400,00", dec.getFundosInvestimentos().getMes(1).getImpostoDevido().formatado());
		assertEquals("300,00", dec.getFundosInvestimentos().getMes(1).getImpostoPagar().formatado());
		painel.getAbaDependentes().incluirItem(null);
		ItemFundosInvestimentosDependente item = dec.getFundosInvestimentosDependente().itens().get(0);
		// The dependants tab lists the very item object stored in the declaration, not an equal
		// copy.
		assertSame(item, painel.getAbaDependentes().getItens().itens().get(0));
		// The CPF is set on the model directly, as digits only, and must come back unchanged after
		// reopening.
		item.getCpf().setConteudo("11144477735");

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("2.000,00", relida.getFundosInvestimentos().getMes(1).getResultadoLiquido().formatado());
		assertEquals("11144477735", relida.getFundosInvestimentosDependente().itens().get(0).getCpf().naoFormatado());
	}
}
