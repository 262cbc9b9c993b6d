/*
 * Types two paid-tax values into the PainelImpostoPago editors of a new adjustment declaration. It
 * checks that they reach the full model's fields and its total, and that with no tax due the whole
 * amount becomes the refund. The values are then saved, closed and reopened to be read back.
 */
package serpro.ppgd.irpf.gui.impostopago;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import serpro.ppgd.irpf.impostopago.ImpostoPago;

/** Impostos Pagos: os valores informados entram no cálculo (total do imposto pago) e são relidos. */
class PainelImpostoPagoTest {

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
	void valoresEntramNoCalculoEReabre() {
		DeclaracaoIRPF dec = FichasTeste.criarEAbrir(FichasTeste.CPF_TITULAR, IdentificadorDeclaracao.AJUSTE);
		PainelImpostoPago painel = new PainelImpostoPago();
		ImpostoPago imposto = dec.getImpostoPago();
		// The editors write into the ImpostoPago fields, and the declaration's full model picks up
		// the complementary tax from there.
		digitar(editor(painel.getEditores(), imposto.getImpostoComplementar()), "500,00");
		digitar(editor(painel.getEditores(), imposto.getImpostoRetidoFonte()), "250,00");
		assertEquals("500,00", dec.getModeloCompleta().getImpostoComplementar().formatado());
		// 500,00 complementary plus 250,00 withheld = 750,00 total paid.
		assertEquals("750,00", dec.getModeloCompleta().getTotalImpostoPago().formatado());
		// Sem imposto devido, o que foi pago volta como restituição
		assertEquals("750,00", dec.getResumo().getCalculoImposto().getImpostoRestituir().formatado());

		// Only the two typed fields are checked after reopening; the totals are derived from them.
		DeclaracaoIRPF relida = FichasTeste.gravarFecharEReabrir(dec);
		assertEquals("500,00", relida.getImpostoPago().getImpostoComplementar().formatado());
		assertEquals("250,00", relida.getImpostoPago().getImpostoRetidoFonte().formatado());
	}
}
