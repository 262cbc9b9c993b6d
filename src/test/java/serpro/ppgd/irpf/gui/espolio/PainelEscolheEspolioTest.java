/*
 * Tests the estate (espólio) panel, which has three tabs, on a new ESPOLIO declaration. On the
 * inventariante tab, typing the declarant's own CPF as inventariante must produce a message; a
 * different CPF and a name are then entered. On the partilha tab, choosing the judicial option
 * must show the judicial fields and hide the escritura ones. All edits go through the editors to
 * the Espolio model, which is then saved, closed and reopened to compare the values.
 */
package serpro.ppgd.irpf.gui.espolio;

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
import serpro.ppgd.irpf.espolio.Espolio;
import serpro.ppgd.irpf.gui.FichasTeste;
import serpro.ppgd.negocio.Logico;

/** Espólio: inventariante com o CPF do falecido recusado, partilha judicial, gravar e reabrir. */
class PainelEscolheEspolioTest {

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
	void preencheAbasRecusaCpfDoFalecidoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.ESPOLIO);
		PainelEscolheEspolio painel = new PainelEscolheEspolio();
		Espolio espolio = dec.getEspolio();
		assertEquals(3, painel.getPainelAbas().getTabCount());

		// getPaineis holds the inventariante tab at index 0 and the partilha tab at index 1; these
		// casts fail if that order changes.
		PainelEscolheEspolio.AbaInventariante inventariante = (PainelEscolheEspolio.AbaInventariante) painel.getPaineis()[0];
		// In an espólio declaration, the declarant's CPF is that of the deceased, so using it as
		// inventariante must produce a message mentioning inventariante.
		digitar(editor(inventariante.getEditores(), espolio.getCpfInventariante()), FichasTeste.CPF_TITULAR);
		assertTrue(inventariante.getGrade().getMensagens().contains("inventariante"), inventariante.getGrade().getMensagens());
		digitar(editor(inventariante.getEditores(), espolio.getCpfInventariante()), "111.444.777-35");
		digitar(editor(inventariante.getEditores(), espolio.getNomeInventariante()), "José Inventariante");

		// Shows the partilha tab before its panel is read from getPaineis.
		painel.exibirAba(PainelEscolheEspolio.ABA_PARTILHA, false);
		PainelEscolheEspolio.AbaPartilha partilha = (PainelEscolheEspolio.AbaPartilha) painel.getPaineis()[1];
		// The judicial group stays hidden until the tipo judicial radio is set to SIM; clicking
		// that radio shows the group and keeps the escritura group hidden.
		assertFalse(partilha.judicial.isVisible());
		((JEditLogico) editor(partilha.getEditores(), espolio.getTipoJudicial())).getRadios().get(Logico.SIM).doClick();
		assertTrue(partilha.judicial.isVisible());
		assertFalse(partilha.escritura.isVisible());
		digitar(editor(partilha.getEditores(), espolio.getNumProcessoJudicial()), "0001234-56.2023.8.26.0100");

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		// Values are compared without formatting, so the CPF comes back as digits only.
		assertEquals("11144477735", relida.getEspolio().getCpfInventariante().naoFormatado());
		assertEquals(Logico.SIM, relida.getEspolio().getTipoJudicial().naoFormatado());
		assertEquals("0001234-56.2023.8.26.0100", relida.getEspolio().getNumProcessoJudicial().naoFormatado());
	}
}
