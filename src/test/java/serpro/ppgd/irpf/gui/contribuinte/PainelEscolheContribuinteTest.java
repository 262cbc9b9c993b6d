/*
 * Checks the Identificação do Contribuinte panel: a future birth date is refused with a message
 * naming the last valid date, a valid date clears the message, and choosing an address abroad
 * shows that section. After saving and reopening, the stored values and the exterior choice are
 * checked again on a new panel.
 */
package serpro.ppgd.irpf.gui.contribuinte;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static serpro.ppgd.irpf.gui.FichasTeste.digitar;
import static serpro.ppgd.irpf.gui.FichasTeste.editor;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.irpf.gui.HelpTopics;
import serpro.ppgd.negocio.Logico;

/** Identificação do Contribuinte: preencher, data recusada, endereço no exterior, gravar e reabrir. */
class PainelEscolheContribuinteTest {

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
	void preencheRecusaDataFuturaEReabre() throws Exception {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		// The panel is built from the class name that HelpTopics.FICHA_IDENTIFICACAO holds, so
		// that key must name PainelEscolheContribuinte.
		PainelEscolheContribuinte painel = (PainelEscolheContribuinte) Class.forName(HelpTopics.FICHA_IDENTIFICACAO).getDeclaredConstructor().newInstance();
		Contribuinte c = dec.getContribuinte();

		digitar(editor(painel.getEditores(), c.getDataNascimento()), "10/05/2030");
		// The refusal message has to mention 31/12/2023; the full text is shown if the check
		// fails.
		assertTrue(painel.getGrade().getMensagens().contains("31/12/2023"), painel.getGrade().getMensagens());
		digitar(editor(painel.getEditores(), c.getDataNascimento()), "10/05/1980");
		assertEquals("", painel.getGrade().getMensagens());
		digitar(editor(painel.getEditores(), c.getLogradouro()), "Rua das Flores");

		assertFalse(painel.isEnderecoExteriorExibido());
		((JEditLogico) editor(painel.getEditores(), c.getExterior())).getRadios().get(Logico.SIM).doClick();
		assertTrue(painel.isEnderecoExteriorExibido());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("10/05/1980", relida.getContribuinte().getDataNascimento().formatado());
		assertEquals("Rua das Flores", relida.getContribuinte().getLogradouro().naoFormatado());
		// A panel built after reopening shows the exterior section, so the choice was saved.
		assertTrue(new PainelEscolheContribuinte().isEnderecoExteriorExibido());
	}
}
