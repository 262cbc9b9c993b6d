/*
 * Drives two summary dialogs against a declaration created and opened in a temporary folder by
 * FichasTeste. The tax-payment dialog shows the number of quotas held in the declaration's tax
 * calculation, writes a new choice back, and puts the earlier value back when Cancelar is pressed.
 * The refund dialog reacts to changes in the chosen bank, showing a notice about the account and
 * reshaping the check-digit field.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Diálogos do resumo: as quotas escolhidas no diálogo do imposto a pagar passam à declaração e
 * Cancelar as desfaz; a conta da restituição segue as regras do banco escolhido.
 */
class PainelImpostoPagarTest {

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

	@Test
	void quotasDoDialogoECancelar() throws Exception {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		// novoObjeto's return value serves as the index of the new item in itens().
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getRendRecebidoPJ().setConteudo("120.000,00");
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		calculo.getNumQuotas().setConteudo(2);

		PainelImpostoPagar painel = new PainelImpostoPagar(dec);
		// The dialog starts from the quota count already stored in the calculation.
		assertEquals(2, painel.getQuotas());
		painel.setQuotas(5);
		// An empty task run with invokeAndWait returns only after the events queued before it have
		// run, so any update setQuotas left on the event thread is applied before the check.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(5, calculo.getNumQuotas().asInteger());
		// The action is run through the dialog's handler with an event whose source is the
		// Cancelar button.
		PainelImpostoPagar.executaAcao(painel, new ActionEvent(painel.botaoCancelar, ActionEvent.ACTION_PERFORMED, "Cancelar"));
		assertEquals(2, calculo.getNumQuotas().asInteger());
		// -1 is the action value left after Cancelar, besides the quotas going back to 2.
		assertEquals(-1, painel.valorAcao);
	}

	@Test
	void contaDaRestituicaoSegueOBanco() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		RendPJTitular rend = dec.getColecaoRendPJTitular().itens().get(dec.getColecaoRendPJTitular().novoObjeto());
		rend.getRendRecebidoPJ().setConteudo("30.000,00");
		rend.getImpostoRetidoFonte().setConteudo("3.000,00");
		// The panel is created before the bank is changed, so the bank changes below reach the
		// panel's listeners.
		PainelDadosRestituicao painel = new PainelDadosRestituicao(dec);
		dec.getResumo().getCalculoImposto().getBanco().setConteudo("104");
		assertTrue(painel.avisoConta.isVisible());
		assertTrue(painel.avisoConta.getMensagem().contains("Caixa"), painel.avisoConta.getMensagem());
		// A two-digit check digit is typed for the bank above; after switching to bank 001 the
		// field is expected to read "1".
		painel.campoDv.setConteudo("12");
		dec.getResumo().getCalculoImposto().getBanco().setConteudo("001");
		assertEquals("1", painel.campoDv.getConteudo());
	}
}
