/*
 * Drives the tax calculation screen through its payment and refund paths. The first test builds
 * the panel by reflection from the class name HelpTopics holds for this form. With 120.000,00 of
 * income and nothing withheld, only the pay button is enabled. The test sets the quotas and the
 * debit authorisation, sees a rejected bank code marked in its editor, then saves, reopens and
 * checks those choices. Raising the withheld tax on the reopened declaration then switches the
 * screen to refund. The other tests check that the income summary rebuilds its grid for the
 * simplified form, and that an estate declaration is held to one quota without debit.
 */
package serpro.ppgd.irpf.gui.resumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.EstadoEdicao;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.FichaTeste;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Cálculo do Imposto: com imposto a pagar, a aba de pagamento (quotas, débito automático e
 * conta; banco que não aceita débito recusado); com restituição, a aba da conta de crédito; as
 * escolhas são gravadas e relidas.
 */
class PainelCalculoImpostoTest {

	@TempDir
	Path pasta;

	@BeforeEach
	void prepara() {
		// criarEAbrir here takes no folder, so the per-test directory must be set before any
		// declaration is created.
		FichasTeste.usarPasta(pasta);
	}

	@AfterEach
	void restaura() {
		// interacaoUsuario is a static field, so it would otherwise carry over into later tests.
		// It is reset before restaurar runs.
		EstadoEdicao.interacaoUsuario = false;
		FichasTeste.restaurar();
	}

	/**
	 * Fills one titular PJ income item straight on the model, without the form. The tests rely on
	 * the model's own recalculation after these setConteudo calls.
	 */
	private static RendPJTitular rendimento(DeclaracaoIRPF dec, String valor, String imposto) {
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getNIFontePagadora().setConteudo("11222333000181");
		rend.getNomeFontePagadora().setConteudo("Empresa");
		rend.getRendRecebidoPJ().setConteudo(valor);
		rend.getImpostoRetidoFonte().setConteudo(imposto);
		return rend;
	}

	@Test
	void pagamentoEmQuotasComDebitoERestituicaoReabrem() throws Exception {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		RendPJTitular rend = rendimento(dec, "120.000,00", "0,00");
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		// This only works if the constant holds a fully qualified class name and that class has a
		// no-argument constructor reachable from this package.
		PainelCalculoImposto painel = (PainelCalculoImposto) Class.forName(HelpTopics.FICHA_CALCULO_IMPOSTO).getDeclaredConstructor().newInstance();
		assertEquals(2, painel.getPainelAbas().getTabCount());
		assertTrue(painel.getAbaCalculo().getBotaoImpostoPagar().isEnabled());
		assertFalse(painel.getAbaCalculo().getBotaoRestituicao().isEnabled());

		painel.exibirAba(PainelCalculoImposto.ABA_PAGAMENTO, false);
		SubPainelParcelamentoInfoBancarias pagamento = (SubPainelParcelamentoInfoBancarias) painel.getPainelAbas().getAtivo();
		PainelAbaParcelamento parcelamento = (PainelAbaParcelamento) pagamento.getPaineis()[0];
		// The value set on the Swing field propagates to the model's quota count. The quota value
		// must then equal the balance divided by 4, rounded half up to two places, which the next
		// assertion recomputes with BigDecimal.
		parcelamento.campoQuotas.setValue(4);
		assertEquals(4, calculo.getNumQuotas().asInteger());
		assertEquals(calculo.getSaldoImpostoPagar().getConteudo().divide(new java.math.BigDecimal(4), 2, java.math.RoundingMode.HALF_UP),
				calculo.getValorQuota().getConteudo());
		// Choosing the authorised debit radio enables the first-quota field.
		parcelamento.campoDebito.getRadios().get(CalculoImposto.DEBITO_AUTORIZADO).doClick();
		assertTrue(parcelamento.campoPrimeiraQuota.isEnabled());

		PainelAbaInformacoesBancarias banco = (PainelAbaInformacoesBancarias) pagamento.getPaineis()[1];
		// The bank is changed on the model and validated there, not through the editor. The editor
		// is expected to pick up the result on its own.
		calculo.getBanco().setConteudo("260");
		calculo.getBanco().validar();
		// O editor marca o campo recusado na linha do Swing
		SwingUtilities.invokeAndWait(() -> { });
		assertNotNull(banco.campoBanco.getComponenteEditor().getToolTipText());
		// The tooltip must mention the bank field. The tooltip text is passed as the failure
		// message, so a failed run shows what was actually displayed.
		assertTrue(banco.campoBanco.getComponenteEditor().getToolTipText().contains("Banco"), banco.campoBanco.getComponenteEditor().getToolTipText());
		calculo.getBanco().setConteudo("001");
		// validar returns a list whose entries are cast to RetornoValidacao. Note that allMatch is
		// also true for an empty list.
		assertTrue(calculo.getBanco().validar().getLista().stream().allMatch(r -> ((serpro.ppgd.negocio.RetornoValidacao) r).isValido()));
		calculo.getAgencia().setConteudo("1234");
		calculo.getContaCredito().setConteudo("12345678");
		// Flushing pending Swing events lets the editors catch up with the agency and account
		// before saving.
		SwingUtilities.invokeAndWait(() -> { });

		// gravarFecharEReabrir returns the reread declaration, and every following check reads its
		// CalculoImposto instead of the original one.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		CalculoImposto lido = relida.getResumo().getCalculoImposto();
		assertEquals(4, lido.getNumQuotas().asInteger());
		assertEquals(CalculoImposto.DEBITO_AUTORIZADO, lido.getDebitoAutomatico().naoFormatado());
		assertEquals("001", lido.getBanco().naoFormatado());

		// Com imposto retido maior que o devido, a ficha passa a oferecer a conta da restituição
		PainelCalculoImposto outro = new PainelCalculoImposto();
		// outro was built before this change, so isImpostoARestituir must read the current data
		// rather than a value captured at construction.
		relida.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("40.000,00");
		assertTrue(outro.isImpostoARestituir());
		// The code rejected on the payment side validates here, so the test expects the bank rule
		// to depend on whether tax is to be paid or refunded.
		lido.getBanco().setConteudo("260");
		assertTrue(lido.getBanco().validar().getLista().stream().allMatch(r -> ((serpro.ppgd.negocio.RetornoValidacao) r).isValido()));
		outro.exibirAba(PainelCalculoImposto.ABA_RESTITUICAO, false);
		assertTrue(outro.getPainelAbas().getAtivo() instanceof SubPainelInformacoesBancarias);
		assertTrue(outro.getAbaCalculo().getBotaoRestituicao().isEnabled());
	}

	@Test
	void resumoDosRendimentosSegueAFormaDeTributacao() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		rendimento(dec, "60.000,00", "1.000,00");
		dec.getBens().itens().get(dec.getBens().novoObjeto()).getValorExercicioAtual().setConteudo("10.000,00");
		// Both panels are built after the income and the asset are set, so they start from the
		// complete-form totals.
		PainelRendimentosTributaveisDeducoes rendimentos = new PainelRendimentosTributaveisDeducoes();
		PainelResumoOutrasInformacoes outras = new PainelResumoOutrasInformacoes();
		assertEquals("60.000,00", dec.getModeloCompleta().getTotalRendimentos().formatado());
		assertTrue(rendimentos.getQuadro().getComponentCount() > 0);
		assertEquals("10.000,00", dec.getModeloCompleta().getBensDireitosExercicioAtual().formatado());
		// The current grid is kept so the test can check by identity that antesDeExibir replaces
		// it instead of updating it in place.
		java.awt.Component antes = rendimentos.getQuadro();

		dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.SIMPLIFICADA);
		rendimentos.antesDeExibir();
		outras.antesDeExibir();
		assertTrue(antes != rendimentos.getQuadro(), "o quadro é remontado para a simplificada");
		// 20% of 60.000,00 gives the 12.000,00 simplified discount.
		assertEquals("12.000,00", dec.getModeloSimplificada().getDescontoSimplificado().formatado());
		assertNotNull(FichaTeste.editorDe(rendimentos.getQuadro(), dec.getModeloSimplificada().getRendRecebidoPJDependentes()));
	}

	@Test
	void espolioPagaEmQuotaUnicaSemDebito() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.ESPOLIO);
		rendimento(dec, "120.000,00", "0,00");
		// Three quotas are set before the panel exists. The estate rules bring the count back to
		// 1, as checked below.
		dec.getResumo().getCalculoImposto().getNumQuotas().setConteudo(3);
		PainelCalculoImposto painel = new PainelCalculoImposto();
		painel.exibirAba(PainelCalculoImposto.ABA_PAGAMENTO, false);
		SubPainelParcelamentoInfoBancarias pagamento = (SubPainelParcelamentoInfoBancarias) painel.getPainelAbas().getAtivo();
		PainelAbaParcelamento aba = (PainelAbaParcelamento) pagamento.getPaineis()[0];
		assertTrue(aba instanceof PainelAbaParcelamentoEspolio);
		assertEquals(PainelAbaParcelamentoEspolio.TITULO_QUOTA_UNICA, pagamento.getPainelAbas().getTitleAt(0));
		assertEquals(1, dec.getResumo().getCalculoImposto().getNumQuotas().asInteger());
		assertFalse(aba.campoQuotas.isEnabled());
		assertFalse(aba.campoDebito.isEnabled());
		assertFalse(pagamento.getPainelAbas().isEnabledAt(1));
	}
}
