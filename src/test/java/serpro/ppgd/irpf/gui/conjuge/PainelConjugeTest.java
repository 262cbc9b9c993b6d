/*
 * Checks the Cônjuge panel: a CPF typed with wrong check digits produces a grade message, a valid
 * one clears it, and the CPF and values typed in survive saving and reopening. Each value goes
 * through the panel's editor for that field of the open declaration.
 */
package serpro.ppgd.irpf.gui.conjuge;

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

/** Cônjuge: CPF com dígitos errados apontado; CPF e valores gravados e relidos. */
class PainelConjugeTest {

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
	void preencheValoresEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelConjuge painel = new PainelConjuge();
		digitar(editor(painel.getEditores(), dec.getConjuge().getCpfConjuge()), "111.444.777-00");
		// The test expects "-00" to be refused and the same digits with "-35" to be accepted.
		assertTrue(!painel.getGrade().getMensagens().isEmpty(), "CPF com dígitos errados deve ser apontado");
		digitar(editor(painel.getEditores(), dec.getConjuge().getCpfConjuge()), "111.444.777-35");
		// An empty string from getMensagens means the grade has no message left.
		assertEquals("", painel.getGrade().getMensagens());
		digitar(editor(painel.getEditores(), dec.getConjuge().getBaseCalculoImposto()), "30.000,00");
		digitar(editor(painel.getEditores(), dec.getConjuge().getImpostoPago()), "1.200,00");

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("30.000,00", relida.getConjuge().getBaseCalculoImposto().formatado());
		// The CPF is stored without dots or dash.
		assertEquals("11144477735", relida.getConjuge().getCpfConjuge().naoFormatado());
	}
}
