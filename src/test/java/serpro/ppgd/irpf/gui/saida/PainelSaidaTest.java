/*
 * Checks that the departure form requires the non-resident date. Validating the empty grid yields
 * messages. Typing the date and the attorney's name through the editors bound to those fields
 * clears the messages to an empty string, and saving, closing and reopening keeps both values.
 * editor finds each editor by the Informacao it edits, so the test does not depend on the order of
 * the editors.
 */
package serpro.ppgd.irpf.gui.saida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import serpro.ppgd.irpf.saida.Saida;

/** Saída definitiva: a data de não residente é obrigatória; preencher, gravar e reabrir. */
class PainelSaidaTest {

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
	void exigeDataDeNaoResidenteEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.SAIDA);
		PainelSaida painel = new PainelSaida();
		Saida saida = dec.getSaida();
		painel.getGrade().validarCampos();
		assertFalse(painel.getGrade().getMensagens().isEmpty());
		digitar(editor(painel.getEditores(), saida.getDtCondicaoNaoResidente()), "15/08/2023");
		digitar(editor(painel.getEditores(), saida.getNomeProcurador()), "Rita Procuradora");
		painel.getGrade().validarCampos();
		// getMensagens returns a single string, and an empty string means validation produced no
		// message.
		assertEquals("", painel.getGrade().getMensagens());

		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("15/08/2023", relida.getSaida().getDtCondicaoNaoResidente().formatado());
		assertEquals("Rita Procuradora", relida.getSaida().getNomeProcurador().naoFormatado());
	}
}
